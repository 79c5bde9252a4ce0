/*
 * Holds a validation of compilation error hints as eight string verdicts, read from JSON whose
 * keys match the property names.
 */
package com.jetbrains.educational.ml.hints.validation

/**
 * The validation of compilation error hints.
 */
data class ValidationOfCompilationErrorHintsResponse(
  val comprehensible: String,
  val unnecessaryContent: String,
  val hasExplanation: String,
  val explanationCorrect: String,
  val hasFix: String,
  val fixCorrect: String,
  val correctImplementation: String,
  val improvementOverTheOriginal: String
) : ValidationResponse {
  /**
   * Passes this class to the shared parser, so a missing key or malformed JSON surfaces as
   * IllegalStateException.
   */
  companion object {
    /** @see ValidationResponse.create */
    fun create(text: String): ValidationOfCompilationErrorHintsResponse =
      ValidationResponse.create(text, ValidationOfCompilationErrorHintsResponse::class.java)
  }
}
