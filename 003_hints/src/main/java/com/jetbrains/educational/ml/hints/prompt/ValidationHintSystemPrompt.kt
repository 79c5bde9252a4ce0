package com.jetbrains.educational.ml.hints.prompt

/**
 * Represents a system-defined prompt used for validating internal hints.
 *
 * This class is primarily used in scenarios where an internal system-generated hint
 * needs to be reviewed or compared against user-generated or expected hints.
 */
@JvmInline
value class ValidationHintSystemPrompt(override val value: String) : HintPrompt
