package com.jetbrains.educational.ml.core.grazie

import ai.grazie.api.gateway.client.ChatMessage

/**
 * Sends chats to the language-model service under one prompt id and profile.
 */
class GrazieConnectionManager(private val llmPromptId: String, private val llmProfile: SupportedLLMProfile) {
  /**
   * Sends the optional [systemPrompt] and the user's [prompt] and returns the model's reply text. A left-out
   * [temperature] leaves the service's default. Failures propagate as the client raises them.
   */
  suspend fun chat(systemPrompt: String? = null, prompt: String, temperature: Double? = null): String {
    val messages = listOfNotNull(systemPrompt?.let { ChatMessage("system", it) }, ChatMessage("user", prompt))
    return GrazieConfig.grazieClient.chat(llmPromptId, llmProfile.id, messages, temperature)
  }
}
