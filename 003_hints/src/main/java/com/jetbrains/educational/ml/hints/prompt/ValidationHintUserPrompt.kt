package com.jetbrains.educational.ml.hints.prompt

/**
 * Represents a user-provided prompt for hint validation.
 *
 * This class captures hints that are generated or modified by the user and need to be
 * validated against predefined criteria. It is primarily used within the hint validation pipeline.
 */
@JvmInline
value class ValidationHintUserPrompt(override val value: String) : HintPrompt
