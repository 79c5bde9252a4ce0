/*
 * Gathers the language, task description, user code, text hint and code hint into one validation
 * context.
 */
package com.jetbrains.educational.ml.hints.context

import com.jetbrains.educational.ml.hints.processors.ValidationHintProcessor

data class HintsValidationUserContext(
  val language: String,
  val taskDescription: String,
  val userCode: String,
  val textHint: String,
  val codeHint: String,
) : ValidationContext {
  companion object {
    /**
     * All five values are read from the processor once, at creation.
     */
    internal fun create(processor: ValidationHintProcessor) = processor.run {
      HintsValidationUserContext(getLowercaseLanguageDisplayName(), getTaskDescription(), getUserCode(), getTextHint(), getCodeHint())
    }
  }
}
