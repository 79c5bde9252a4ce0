package com.jetbrains.educational.ml.hints.hint

import com.fasterxml.jackson.annotation.JsonTypeInfo

/**
 * Class representing the hint given by LLM
 * Currently, there are two types of hints that are generated: [TextHint] and [CodeHint].
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.DEDUCTION)
sealed class Hint
