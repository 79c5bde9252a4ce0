// stubs/: replacement for the outside language-model client, which can't be had here. Only what the code calls.
package ai.grazie.model.cloud

/**
 * Who the token belongs to; sent with every request.
 */
enum class AuthType {
  User
}
