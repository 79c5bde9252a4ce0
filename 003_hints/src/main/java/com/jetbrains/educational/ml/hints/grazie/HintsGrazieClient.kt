/*
 * Single client for hint generation, set up with the hints prompt id and the GPT4 profile; each
 * raw reply is wrapped in the matching hint type.
 */
package com.jetbrains.educational.ml.hints.grazie

import com.jetbrains.educational.ml.core.grazie.GrazieClient
import com.jetbrains.educational.ml.core.grazie.SupportedLLMProfile
import com.jetbrains.educational.ml.hints.assistant.AiHintsAssistant
import com.jetbrains.educational.ml.hints.hint.CodeHint
import com.jetbrains.educational.ml.hints.hint.TextHint
import com.jetbrains.educational.ml.hints.prompt.CodeHintPrompt
import com.jetbrains.educational.ml.hints.prompt.TextHintPrompt

internal object HintsGrazieClient : GrazieClient(AiHintsAssistant.HINTS_PROMPT_ID, SupportedLLMProfile.GPT4) {
  suspend fun getCodeHint(codeHintPrompt: CodeHintPrompt): CodeHint {
    // A low temperature of 0.1 keeps code replies close to deterministic.
    val response = grazie.chat(prompt = codeHintPrompt.value, temperature = 0.1)
    return CodeHint(response)
  }

  suspend fun getTextHint(textHintPrompt: TextHintPrompt): TextHint {
    // No temperature is passed, so the chat client's default applies to text hints.
    val response = grazie.chat(prompt = textHintPrompt.value)
    return TextHint(response)
  }
}
