package com.jetbrains.educational.core.exception

/**
 * Exception thrown when an identifier (e.g., task id, lesson id, section id)
 * does not satisfy its validation rules.
 *
 * @param message the detail message describing which validation failed
 */
class InvalidIdentifierException(
  override val message: String,
  cause: Throwable? = null
) : EduAiServiceException(message, cause)
