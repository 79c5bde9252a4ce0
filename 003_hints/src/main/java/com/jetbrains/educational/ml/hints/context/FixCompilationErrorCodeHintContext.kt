/*
 * Carries the language, user code and compiler error details for a code hint that fixes a
 * compilation error; userCode implements the CodeHintContext property.
 */
package com.jetbrains.educational.ml.hints.context

import com.jetbrains.educational.ml.hints.hint.UserCode
import com.jetbrains.educational.ml.hints.processors.TaskProcessor

data class FixCompilationErrorCodeHintContext(
  val language: String,
  override val userCode: String,
  val errorDetails: String,
) : CodeHintContext {
  companion object {
    /**
     * Error details fall back to an empty string when the processor reports no test failure
     * context.
     */
    internal fun create(taskProcessor: TaskProcessor, userCode: UserCode): FixCompilationErrorCodeHintContext = FixCompilationErrorCodeHintContext(
      language = taskProcessor.getLowercaseLanguageDisplayName(),
      userCode = userCode.code,
      errorDetails = taskProcessor.getTestFailureContext()?.details ?: ""
    )
  }
}
