package com.jetbrains.educational.ml.hints.assistant

import com.jetbrains.educational.ml.hints.hint.CodeHint
import com.jetbrains.educational.ml.hints.hint.TextHint

/**
 * High level representation of AI Assistant hint
 *
 * @param textHint text hint
 * @param codeHint code hint or null if it was not generated
 */
data class AiAssistantHint(
  val textHint: TextHint,
  val codeHint: CodeHint?
)
