/*
 * Holds the language, user code and compiler error details used to explain a compilation error fix
 * as a text hint; create fills them from a TaskProcessor and the submitted code.
 */
package com.jetbrains.educational.ml.hints.context

import com.jetbrains.educational.ml.hints.hint.UserCode
import com.jetbrains.educational.ml.hints.processors.TaskProcessor

data class ExplainCompilationErrorFixContext(
  val language: String,
  val userCode: String,
  val errorDetails: String,
) : TextHintContext {
  companion object {
    /**
     * If the processor has no test failure context, error details become an empty string instead
     * of null.
     */
    internal fun create(taskProcessor: TaskProcessor, userCode: UserCode): ExplainCompilationErrorFixContext = ExplainCompilationErrorFixContext(
      language = taskProcessor.getLowercaseLanguageDisplayName(),
      userCode = userCode.code,
      errorDetails = taskProcessor.getTestFailureContext()?.details ?: ""
    )
  }
}
