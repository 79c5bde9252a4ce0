package com.jetbrains.educational.ml.hints.assistant

import com.jetbrains.educational.ml.hints.hint.CodeHint
import com.jetbrains.educational.ml.hints.hint.TextHint
import com.jetbrains.educational.ml.hints.prompt.CodeHintPrompt
import com.jetbrains.educational.ml.hints.prompt.TextHintPrompt

/**
 * Internal representation of Ai Assistant Hint that is used by Ai Assistant
 *
 * @param textHint text hint
 * @param codeHint code hint or null, if it is not provided yet
 * @param textHintPrompt representation of prompt used to get the text hint
 * @param codeHintPrompt representation of prompt used to get the code hint
 */
data class AiAssistantHintInternal internal constructor(
  val textHint: TextHint,
  val codeHint: CodeHint?,
  val textHintPrompt: TextHintPrompt,
  val codeHintPrompt: CodeHintPrompt,
)
