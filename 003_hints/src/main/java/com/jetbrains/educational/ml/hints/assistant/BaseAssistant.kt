package com.jetbrains.educational.ml.hints.assistant

import com.jetbrains.educational.ml.core.exception.AiAssistantException
import com.jetbrains.educational.ml.hints.context.CodeHintContext
import com.jetbrains.educational.ml.hints.context.TextHintContext
import com.jetbrains.educational.ml.hints.generator.CodeHintGenerator
import com.jetbrains.educational.ml.hints.generator.TextHintGenerator
import com.jetbrains.educational.ml.hints.hint.CodeHint
import com.jetbrains.educational.ml.hints.hint.TextHint
import com.jetbrains.educational.ml.hints.hint.UserCode
import com.jetbrains.educational.ml.hints.processors.TaskProcessor
import com.jetbrains.educational.ml.hints.prompt.CodeHintPrompt
import com.jetbrains.educational.ml.hints.prompt.HintsPromptGenerator

/**
 * The class for querying text and code hints from language models
 * using given task description and student's solution
 */
abstract class BaseAssistant(
  protected val taskProcessor: TaskProcessor,
  private val codeHintGenerator: CodeHintGenerator,
  private val textHintGenerator: TextHintGenerator,
) : AiHintsAssistant {
  /**
   * Returns the code provided by user to use in the pipeline.
   */
  internal abstract fun getUserCode(code: String): UserCode

  /**
   * Builds the context for querying the code hint.
   */
  internal abstract fun getCodeHintContext(userCode: UserCode): CodeHintContext

  /**
   * codeHint is null when the first code hint query yielded nothing.
   */
  internal abstract fun getTextHintContext(userCode: UserCode, codeHint: CodeHint?): TextHintContext

  /**
   * Called only when the first code hint attempt returned null. The retry context is built from
   * the text hint already obtained.
   */
  internal abstract fun getRetryCodeHintContext(userCode: UserCode, textHint: TextHint): CodeHintContext

  /**
   * Exceptions from getUserCode or the pipeline end up in the returned Result instead of
   * propagating.
   */
  override suspend fun getHint(code: String): Result<AiAssistantHint> = runCatching {
    val userCode = getUserCode(code)
    getHintData(userCode)
  }.recoverCatching { cause ->
    throw AiAssistantException.get(cause)
  }

  /**
   * Queries the code hint and finally, using this hint, queries the text hint.
   * If failed to obtain the code hint, queries it again using the text hint.
   */
  private suspend fun getHintData(userCode: UserCode): AiAssistantHint {
    val codeHintContext = this.getCodeHintContext(userCode)
    val codeHint = codeHintGenerator.getCodeHint(codeHintContext)

    // The text hint is queried even when codeHint is null. A null codeHint triggers the retry
    // below, and that retry needs this text hint, so the text hint must be fetched first.
    val textHintContext = this.getTextHintContext(userCode, codeHint)
    val textHint = textHintGenerator.queryHint(textHintContext)

    // If we failed to obtain the code in the first iteration, try to retrieve it with the textual hint
    val finalCodeHint = codeHint
                        ?: this.getRetryCodeHintContext(userCode, textHint).let { codeHintGenerator.getCodeHint(it) }

    // Process the obtained code to insert it inside some file
    val processedCodeHint = finalCodeHint?.let { CodeHint(taskProcessor.applyCodeHint(it.code) ?: it.code) }
    // textHint is always set. codeHint is null only if both code hint attempts returned null. When
    // applyCodeHint returns null, the unprocessed code is kept.
    return AiAssistantHint(
      textHint = textHint,
      codeHint = processedCodeHint,
    )
  }

  override suspend fun getHintInternal(code: String): Result<AiAssistantHintInternal> = runCatching {
    val userCode = getUserCode(code)
    getHintDataInternal(userCode)
  }.recoverCatching { cause ->
    throw AiAssistantException.get(cause)
  }

  /**
   * Same as [getHintData], but also returns the prompts used and leaves the code hint unprocessed.
   */
  private suspend fun getHintDataInternal(userCode: UserCode): AiAssistantHintInternal {
    val codeHintContext = this.getCodeHintContext(userCode)
    // The prompt is built from the same context the generator receives. No prompt is recorded for
    // the retry query.
    val codeHintPrompt: CodeHintPrompt = HintsPromptGenerator.generateCodeHintPrompt(codeHintContext)
    val codeHint = codeHintGenerator.getCodeHint(codeHintContext)

    val textHintContext = this.getTextHintContext(userCode, codeHint)
    val textHintPrompt = HintsPromptGenerator.generateTextHintPrompt(textHintContext)
    val textHint = textHintGenerator.queryHint(textHintContext)

    // If we failed to obtain the code in the first iteration, try to retrieve it with the textual hint
    val finalCodeHint = codeHint
                        ?: this.getRetryCodeHintContext(userCode, textHint).let { codeHintGenerator.getCodeHint(it) }

    return AiAssistantHintInternal(
      textHint = textHint,
      codeHint = finalCodeHint,
      textHintPrompt = textHintPrompt,
      codeHintPrompt = codeHintPrompt,
    )
  }
}
