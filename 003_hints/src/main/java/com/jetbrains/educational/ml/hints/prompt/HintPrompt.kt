package com.jetbrains.educational.ml.hints.prompt

/**
 * Represents a general hint for a programming educational environment.
 *
 * This sealed interface serves as a base type for various hint prompts.
 *
 * @property value The value of the hint.
 */
sealed interface HintPrompt {
    /**
     * Holds the rendered prompt text; as the interface is sealed, every subtype lives in this
     * package.
     */
    val value: String
}
