package com.jetbrains.educational.ml.hints.prompt

/**
 * Represents a validation-specific prompt structure for hint generation.
 *
 * It serves as a structured container for validation-related prompts, used during the hint verification (validation) process.
 *
 * Example structure:
 * - The `validationHintUserPrompt` may contain a user-generated hint to be validated.
 * - The `validationHintSystemPrompt` may store an internal system-generated hint for reference.
 */
data class ValidationHintPrompt internal constructor(
    val validationHintSystemPrompt: ValidationHintSystemPrompt?,
    val validationHintUserPrompt: ValidationHintUserPrompt,
)
