/*
 * Holds a general validation of hints as ten string verdicts, read from JSON that may be wrapped
 * in a markdown code fence.
 */
package com.jetbrains.educational.ml.hints.validation

/**
 * The validation of hints.
 */
data class ValidationOfHintsResponse(
  val information: String,
  val levelOfDetail: String,
  val personalized: String,
  val intersection: String,
  val appropriate: String,
  val specific: String,
  val misleadingInformation: String,
  val codeQuality: String,
  val kotlinStyle: String,
  val length: String
) : ValidationResponse {
  /**
   * Passes this class to the shared parser; any parse failure becomes IllegalStateException.
   */
  companion object {
    /** @see ValidationResponse.create */
    fun create(text: String): ValidationOfHintsResponse =
      ValidationResponse.create(text, ValidationOfHintsResponse::class.java)
  }
}
