package com.jetbrains.educational.ml.core.grazie

/**
 * Language-model profiles the clients may ask for; [id] is the profile id sent to the service.
 */
enum class SupportedLLMProfile(val id: String) {
  GPT4("gpt-4"),
  GPT4o("gpt-4o")
}
