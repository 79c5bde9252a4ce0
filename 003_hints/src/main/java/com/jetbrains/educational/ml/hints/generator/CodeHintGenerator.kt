package com.jetbrains.educational.ml.hints.generator

import com.jetbrains.educational.ml.hints.context.CodeHintContext
import com.jetbrains.educational.ml.hints.hint.CodeHint
import com.jetbrains.educational.ml.hints.processors.TaskProcessor

/**
 * Generator for hints with code
 */
abstract class CodeHintGenerator(private val taskProcessor: TaskProcessor) :
  HintGenerator<CodeHintContext, CodeHint> {

  /**
   * Generate a hint based on the context of an incorrect solution and tests failure
   *
   * @param codeHintContext context of generation code hint
   */
  suspend fun getCodeHint(codeHintContext: CodeHintContext): CodeHint? {
    // Captured before generation so the hint can later be compared against the user's original
    // code to find the functions it changed.
    val initialUserCode = codeHintContext.userCode
    var codeHint = generateCodeHint(codeHintContext)
    val requiredCodeHintFunctions = taskProcessor.extractRequiredFunctionsFromCodeHint(codeHint.code)
    if (requiredCodeHintFunctions.isNotBlank()) {
      codeHint = asCodeHint(requiredCodeHintFunctions)
    }
    val testFailureContext = taskProcessor.getTestFailureContext()
    // On a compilation error the unenhanced hint is returned. Otherwise any exception during
    // enhancement yields null, not the unenhanced hint.
    return if (testFailureContext?.isCompilationError == true) {
      codeHint
    }
    else runCatching { getEnhancedCodeHint(initialUserCode, codeHint) }.getOrNull()
  }

  /**
   * Queries the model up to [MAX_ATTEMPTS] times until a valid code hint is extracted from the response.
   * Fails if the model returns the same hint twice in a row or no attempt succeeds.
   */
  private suspend fun generateCodeHint(context: CodeHintContext): CodeHint {
    var previousCodeHint: CodeHint? = null
    repeat(MAX_ATTEMPTS) {
      val currentCodeHint = queryHint(context)
      // On the first pass previousCodeHint is null, so this never fails there. An identical repeat
      // response throws IllegalStateException instead of using up the remaining attempts.
      check(previousCodeHint != currentCodeHint) { "Failed to generate the code hint" }
      // The first valid extraction returns from generateCodeHint. The hint returned holds only the
      // extracted code, not the raw response.
      getCodeFromResponse(currentCodeHint.code)
        ?.takeIf(::isCodeValid)
        ?.let(::asCodeHint)
        ?.let { return it }
      previousCodeHint = currentCodeHint
    }
    // Reached after MAX_ATTEMPTS responses without valid code. getCodeHint does not catch this, so
    // the caller receives the exception.
    error("Failed to generate the code hint")
  }

  /**
   * Check generated and checked code for correct hint
   */
  private fun isCodeValid(codeToCheck: String) = codeToCheck.isNotBlank() && taskProcessor.containsGeneratedCodeStructures(codeToCheck)

  /**
   * Perform analysis of task new submission and return enhanced code hint
   *
   * @param initialUserCode user code from file from context
   * @param codeHint received code hint
   */
  private fun getEnhancedCodeHint(initialUserCode: String, codeHint: CodeHint): CodeHint {
    val changedFunctionNames = taskProcessor.getModifiedFunctionNameInCodeHint(initialUserCode, codeHint.code)
    // A recommended short function from the solution takes priority. Otherwise the changes are
    // reduced to the modified functions and then inspections are applied.
    val codeHintWithLessLines = taskProcessor.getShortFunctionFromSolutionIfRecommended(codeHint.code, changedFunctionNames) ?:
                                taskProcessor.applyInspections(taskProcessor.reduceChangesInCodeHint(initialUserCode, codeHint.code, changedFunctionNames))
    return asCodeHint(codeHintWithLessLines)
  }

  /**
   * Extracts the code from the response using regex.
   */
  private fun getCodeFromResponse(response: String): String? {
    // Lazy matching takes only the first fenced block, and DOT_MATCHES_ALL lets it span lines. For
    // example, with the name "python", "```python\nx = 1\n```" yields "x = 1" after trim.
    val regex = "```${Regex.escape(taskProcessor.getLowercaseLanguageDisplayName())}(.*?)```".toRegex(setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.MULTILINE))
    return regex.find(response)?.groups?.get(1)?.value?.trim()
  }

  private fun asCodeHint(s: String) = CodeHint(s)

  companion object {
    private const val MAX_ATTEMPTS = 3
  }
}
