// stubs/: replacement for the outside language-model client, which can't be had here. Only what the code calls.
package ai.grazie.model.cloud.exceptions

/**
 * Raised for the HTTP statuses of a chat reply that the caller tells apart.
 */
sealed class HTTPStatusException(val status: Int, message: String) : Exception("HTTP $status: $message") {
  class Unauthorized(message: String) : HTTPStatusException(401, message)
  class TooManyRequests(message: String) : HTTPStatusException(429, message)
}
