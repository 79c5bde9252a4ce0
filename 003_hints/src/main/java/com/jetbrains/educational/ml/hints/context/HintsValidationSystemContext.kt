/*
 * Wraps the validation criteria text as a module-internal validation context.
 */
package com.jetbrains.educational.ml.hints.context

internal data class HintsValidationSystemContext(
  val validationHintsCriteria: String
) : ValidationContext
