package com.jetbrains.educational.ml.hints.prompt

/**
 * A data class representing a code hint prompt.
 *
 * This class extends the HintPrompt interface and contains the following properties:
 *
 * @property value The value or content of the hint.
 * @property code The code snippet associated with the hint.
 */
data class CodeHintPrompt(override val value: String, val code: String) : HintPrompt
