package com.jetbrains.educational.ml.hints.context

import com.jetbrains.educational.ml.hints.hint.TextHint
import com.jetbrains.educational.ml.hints.hint.UserCode
import com.jetbrains.educational.ml.hints.processors.TaskProcessor
import com.jetbrains.educational.ml.hints.prompt.HintsPromptProvider

/**
 * Context used for implement next step code hints.
 * Creates context based on the task processor.
 *
 * @param language Lowercase language display name.
 * @param userCode User code that should be passed to the code hints.
 * @param textHint Text hint that should be used for implement next step code hint.
 * @param testFailureBlock Prompt block describing the test failure details.
 */
data class ImplementNextStepCodeContext(
  val language: String,
  override val userCode: String,
  val textHint: String,
  val testFailureBlock: String,
) : CodeHintContext {
  companion object {
    /**
     * Builds the context from the task processor. Only the hint's text is kept, and the test
     * failure details are turned into a prompt block here, so callers pass the raw hint.
     */
    internal fun create(
      taskProcessor: TaskProcessor,
      userCode: UserCode,
      textHint: TextHint,
    ) = ImplementNextStepCodeContext(
      taskProcessor.getLowercaseLanguageDisplayName(),
      userCode.code,
      textHint.text,
      HintsPromptProvider.buildTestFailureDetailsBlock(taskProcessor.getTestFailureContext()),
    )
  }
}
