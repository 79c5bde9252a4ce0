package com.jetbrains.educational.ml.hints.context

/**
 * System context for validating hints
 * generated for compilation errors.
 */
data class CompilationErrorHintsValidationSystemContext(
    val validationCompilationErrorHintsCriteria: String
) : ValidationContext
