package com.jetbrains.educational.core.exception

/**
 * Base exception class for all AI service related errors.
 * Automatically extracts the root cause from exception chains.
 */
abstract class EduAiServiceException(
  private val serviceMessage: String?,
  private val serviceCause: Throwable?
) : Exception() {
  /**
   * An explicit message wins; otherwise the root cause's message, then the class name.
   */
  override val message: String
    get() = serviceMessage ?: extractRootCause(cause)?.message ?: "${this::class.simpleName ?: "Unknown exception"} is thrown"

  override val cause: Throwable?
    get() = extractRootCause(serviceCause)

  companion object {
    fun extractRootCause(cause: Throwable?): Throwable? {
      // Extract the root cause from the exception chain
      var rootCause = cause

      // Traverse the exception chain to find the original application exception
      while (rootCause is EduAiServiceException) {
        // This getter already unwraps nested service exceptions, so the loop stops at the first
        // non-service throwable or null.
        rootCause = rootCause.cause
      }

      return rootCause
    }
  }
}
