/*
 * Single client for hint validation: it shares the hints prompt id but uses the GPT4o profile, and
 * it returns the reply unwrapped.
 */
package com.jetbrains.educational.ml.hints.grazie

import com.jetbrains.educational.ml.core.grazie.GrazieClient
import com.jetbrains.educational.ml.core.grazie.SupportedLLMProfile
import com.jetbrains.educational.ml.hints.assistant.AiHintsAssistant
import com.jetbrains.educational.ml.hints.prompt.ValidationHintPrompt

internal object HintsValidationGrazieClient : GrazieClient(AiHintsAssistant.HINTS_PROMPT_ID, SupportedLLMProfile.GPT4o) {
  suspend fun validateHint(validationPrompt: ValidationHintPrompt): String {
    // The system prompt may be null, while the user prompt is always sent.
    return grazie.chat(
      systemPrompt = validationPrompt.validationHintSystemPrompt?.value,
      validationPrompt.validationHintUserPrompt.value
    )
  }
}
