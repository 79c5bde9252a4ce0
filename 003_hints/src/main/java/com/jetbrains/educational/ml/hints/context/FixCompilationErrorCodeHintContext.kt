package com.jetbrains.educational.ml.hints.context

import com.jetbrains.educational.ml.hints.processors.TaskProcessor

/**
 * userCode implements the CodeHintContext property.
 */
internal data class FixCompilationErrorCodeHintContext(
  val language: String,
  override val userCode: String,
  val errorDetails: String,
) : CodeHintContext {
  companion object {
    /**
     * errorDetails is an empty string, not null, when no test failure context exists.
     */
    internal fun create(taskProcessor: TaskProcessor, userCode: String): FixCompilationErrorCodeHintContext = FixCompilationErrorCodeHintContext(
      language = taskProcessor.lowercaseLanguageDisplayName,
      userCode = userCode,
      errorDetails = taskProcessor.testFailureContext?.details ?: ""
    )
  }
}
