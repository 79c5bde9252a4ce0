package com.jetbrains.educational.ml.hints.hint

import com.jetbrains.educational.ml.hints.prompt.HintPrompt

/**
 *
 * Data class representing the response of hint generation.
 *
 * @property hint Generated hint
 * @property prompt Prompt that was used to generate hint
 */
data class HintOutput<out R : Hint, P : HintPrompt>(val hint: R, val prompt: P)
