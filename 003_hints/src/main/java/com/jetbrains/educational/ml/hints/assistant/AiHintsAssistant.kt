package com.jetbrains.educational.ml.hints.assistant

import com.jetbrains.educational.ml.hints.generator.CodeHintGenerator
import com.jetbrains.educational.ml.hints.generator.TextHintGenerator
import com.jetbrains.educational.ml.hints.grazie.GrazieCodeGenerator
import com.jetbrains.educational.ml.hints.grazie.GrazieTextGenerator
import com.jetbrains.educational.ml.hints.processors.TaskProcessor

/**
 * AI Education Hints Assistant main interface
 *
 * Has methods to fetch hints
 */
interface AiHintsAssistant {
  /**
   * Returns common-use hint to student`s task failure.
   *
   * @param code the code that do not follow a task objective
   *
   * @return typed representation of adapted by assistant hint
   */
  suspend fun getHint(code: String): Result<AiAssistantHint>

  /**
   * Returns internal hint to student task failure.
   *
   * It also stores as part of AiAssistantHintInternal instance prompts used to
   * fetch different hint parts
   *
   * @param code the code that do not follow a task objective
   *
   * @return typed representation of adapted by assistant hint
   */
  suspend fun getHintInternal(code: String): Result<AiAssistantHintInternal>

  companion object {
    const val HINTS_PROMPT_ID = "educational-hints-prompt"

    /**
     * Creates hints assistant with custom hint generators.
     */
    @JvmStatic
    fun getAssistant(
      taskProcessor: TaskProcessor,
      codeHintGenerator: CodeHintGenerator,
      textHintGenerator: TextHintGenerator,
    ): AiHintsAssistant {
      // The assistant kind is fixed once, from the failure context at creation time. A missing
      // failure context counts as no compilation error, so only an explicit true selects
      // CompilationErrorAssistant.
      return if (taskProcessor.getTestFailureContext()?.isCompilationError == true) {
        CompilationErrorAssistant(taskProcessor, codeHintGenerator, textHintGenerator)
      } else {
        NoCompilationErrorAssistant(taskProcessor, codeHintGenerator, textHintGenerator)
      }
    }

    /**
     * Creates AiHintsAssistant with default Grazie hint generators.
     */
    @JvmStatic
    fun getAssistant(taskProcessor: TaskProcessor): AiHintsAssistant {
      // The code generator is bound to this task processor, while the text generator takes no task
      // input.
      val codeHintGenerator = GrazieCodeGenerator(taskProcessor)
      val textHintGenerator = GrazieTextGenerator()

      // Delegating keeps the default generators under the same compilation-error check as custom
      // ones.
      return getAssistant(taskProcessor, codeHintGenerator, textHintGenerator)
    }
  }
}
