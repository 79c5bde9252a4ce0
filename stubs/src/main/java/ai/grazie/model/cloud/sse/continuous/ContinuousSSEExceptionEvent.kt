// stubs/: replacement for the outside language-model client, which can't be had here. Only what the code calls.
package ai.grazie.model.cloud.sse.continuous

/**
 * A failure while waiting for the model's reply.
 */
sealed class ContinuousSSEExceptionEvent(cause: Throwable?) : Exception(cause) {
  /**
   * The reply did not come within the request timeout.
   */
  class Timeout(cause: Throwable? = null) : ContinuousSSEExceptionEvent(cause)
}
