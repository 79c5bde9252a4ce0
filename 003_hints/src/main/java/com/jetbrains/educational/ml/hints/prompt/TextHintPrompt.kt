package com.jetbrains.educational.ml.hints.prompt

/**
 * Represents a text-based hint prompt used in the system.
 *
 * This value class wraps a single string value and is used to define hint prompts.
 * It extends [HintPrompt], ensuring consistency across different prompt types.
 */
@JvmInline
value class TextHintPrompt(override val value: String) : HintPrompt
