/*
 * Produces text hints by building a prompt from the context and sending it through the shared
 * client, which wraps the reply; unlike the code generator, it takes no task processor.
 */
package com.jetbrains.educational.ml.hints.grazie

import com.jetbrains.educational.ml.hints.context.TextHintContext
import com.jetbrains.educational.ml.hints.generator.TextHintGenerator
import com.jetbrains.educational.ml.hints.hint.TextHint
import com.jetbrains.educational.ml.hints.prompt.HintsPromptGenerator

class GrazieTextGenerator : TextHintGenerator() {
  override suspend fun queryHint(context: TextHintContext): TextHint {
    val prompt = HintsPromptGenerator.generateTextHintPrompt(context)
    return HintsGrazieClient.getTextHint(prompt)
  }
}
