/*
 * Produces code hints: a hint context is turned into a prompt, and the prompt is sent through the
 * shared chat client.
 */
package com.jetbrains.educational.ml.hints.grazie

import com.jetbrains.educational.ml.hints.context.CodeHintContext
import com.jetbrains.educational.ml.hints.generator.CodeHintGenerator
import com.jetbrains.educational.ml.hints.hint.CodeHint
import com.jetbrains.educational.ml.hints.processors.TaskProcessor
import com.jetbrains.educational.ml.hints.prompt.HintsPromptGenerator

/**
 * The task processor is only handed to the base class.
 */
class GrazieCodeGenerator(taskProcessor: TaskProcessor) : CodeHintGenerator(taskProcessor) {
  override suspend fun queryHint(context: CodeHintContext): CodeHint {
    val prompt = HintsPromptGenerator.generateCodeHintPrompt(context)
    return HintsGrazieClient.getCodeHint(prompt)
  }
}
