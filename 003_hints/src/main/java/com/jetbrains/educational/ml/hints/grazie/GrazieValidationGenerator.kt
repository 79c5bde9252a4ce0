/*
 * Checks a hint: validation prompts are built from the context and sent through the validation
 * client, and the model's reply is returned as a plain string.
 */
package com.jetbrains.educational.ml.hints.grazie

import com.jetbrains.educational.ml.hints.context.ValidationContext
import com.jetbrains.educational.ml.hints.generator.ValidationHintGenerator
import com.jetbrains.educational.ml.hints.prompt.HintsPromptGenerator

class GrazieValidationGenerator : ValidationHintGenerator() {
  override suspend fun validateHint(context: ValidationContext): String {
    val prompt = HintsPromptGenerator.generateValidationPrompts(context)
    return HintsValidationGrazieClient.validateHint(prompt)
  }
}
