package com.jetbrains.educational.ml.hints.processors

/**
 * Defines common operations for processing and transforming code in the context of hints generation.
 *
 * This interface provides methods for extracting, filtering, modifying, and analyzing code snippets, including handling
 * generated functions and applying code hints.
 */
interface CodeProcessor {

  /**
   * Retrieves a shortened version of a function from the author's solution if it exists and has fewer lines than the user's function.
   *
   * @param code The user's code as a string
   * @param functionName The name of the function to retrieve from the solution
   * @return The shortened function from the solution, or null if not applicable or not found
   */
  fun getShortFunctionFromSolutionIfRecommended(code: String, functionName: String): String?

  /**
   * Extracts function definitions from a code hint, excluding generated functions defined during task solving.
   *
   * This method processes a string containing code, identifies function definitions within it,
   * and filters out any functions that match the generated function set. If the hint includes
   * modifications (updated function with `### Changed line:`), the updated function is inserted
   * at its original position.
   *
   * @param codeHint The input string containing code with potential function definitions and modification markers.
   * @return A string containing the filtered code with updated or non-generated function definitions and modified lines.
   */
  fun extractRequiredFunctionsFromCodeHint(codeHint: String): String

  /**
   * Extracts the name of the modified function from a code hint if it exists in the original code.
   * The function signature is determined by comparing the input code with the modified part of the code hint.
   *
   * @param codeStr The original code as a string.
   * @param codeHint The code hint containing the modified function.
   * @return The name of the modified function.
   */
  fun getModifiedFunctionNameInCodeHint(codeStr: String, codeHint: String): String

  /**
   * Reduces redundant changes in modified code by comparing it to the original code and removing
   * similar lines. If the original function is longer than the modified one, the original function
   * is returned.
   *
   * @param code The original code as a string.
   * @param modifiedCode The modified code to process.
   * @param functionName The name of the function to extract the shortest version from if it's longer.
   * @return The processed modified code string with duplicate lines removed.
   */
  fun reduceChangesInCodeHint(code: String, modifiedCode: String, functionName: String): String

  /**
   * Generate structure of transformations from input string (code and modified functions).
   */
  fun applyCodeHint(codeHint: String): String?

  /**
   * Applies linter fixes to the given code using a predefined set of inspections.
   *
   * If an error occurs during the process, the method returns the original code.
   *
   * @param code The input code to be analyzed and fixed.
   * @return The modified code after applying linter fixes, or the original code if no fixes are applied.
   */
  fun applyInspections(code: String): String

  /**
   * Checks if the input code contains generated code structure ('### Added line:' or '### Changed line:').
   */
  fun containsGeneratedCodeStructures(code: String): Boolean
}
