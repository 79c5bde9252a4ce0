/*
 * Base for clients sharing one connection manager, built lazily from the prompt id and profile.
 */
package com.jetbrains.educational.ml.core.grazie

abstract class GrazieClient(private val llmPromptId: String, private val llmProfile: SupportedLLMProfile) {
  protected val grazie: GrazieConnectionManager by lazy {
    GrazieConnectionManager(
      llmPromptId = llmPromptId,
      llmProfile = llmProfile
    )
  }
}
