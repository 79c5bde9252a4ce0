/*
 * Bundles one feedback-type criterion with the language, text hint and code hint for validating a
 * hint's feedback type.
 */
package com.jetbrains.educational.ml.hints.context

import com.jetbrains.educational.ml.hints.processors.ValidationHintProcessor

data class FeedbackTypeContext(
  val feedbackTypeCriterion: String,
  val language: String,
  val textHint: String,
  val codeHint: String,
) : ValidationContext {
  companion object {
    /**
     * Inside run, the getters are called on processor, in constructor order.
     */
    internal fun create(criterion: String, processor: ValidationHintProcessor) = processor.run {
      FeedbackTypeContext(criterion, getLowercaseLanguageDisplayName(), getTextHint(), getCodeHint())
    }
  }
}
