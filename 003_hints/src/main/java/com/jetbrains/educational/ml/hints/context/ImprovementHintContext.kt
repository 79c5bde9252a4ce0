package com.jetbrains.educational.ml.hints.context

import com.jetbrains.educational.ml.hints.hint.CodeHint
import com.jetbrains.educational.ml.hints.hint.UserCode
import com.jetbrains.educational.ml.hints.processors.TaskProcessor

/**
 * Context used for code improvement hints.
 * Creates context based on the task processor.
 *
 * @param language Lowercase language display name.
 * @param userCode User code that should be passed to the improvement text hint.
 * @param codeHint Suggested code improvement prompt part.
 */
data class ImprovementHintContext(
  val language: String,
  val userCode: String,
  val codeHint: String,
) : TextHintContext {
  companion object {
    /**
     * Only the code string of the code hint is kept. The language always comes from the task
     * processor, not from the caller.
     */
    internal fun create(
      taskProcessor: TaskProcessor,
      userCode: UserCode,
      codeHint: CodeHint,
    ) = ImprovementHintContext(
      language = taskProcessor.getLowercaseLanguageDisplayName(),
      userCode = userCode.code,
      codeHint = codeHint.code,
    )
  }
}
