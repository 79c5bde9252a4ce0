// stubs/: replacement for the outside language-model client, which can't be had here. Only what the code calls.
package ai.grazie.model.auth.v5

/**
 * The user's token, sent with every request.
 */
data class AuthData(val token: String)
