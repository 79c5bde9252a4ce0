package com.jetbrains.educational.ml.hints.context

import com.jetbrains.educational.ml.hints.hint.UserCode
import com.jetbrains.educational.ml.hints.processors.TaskProcessor
import com.jetbrains.educational.ml.hints.prompt.HintsPromptProvider

/**
 * Context used for the next step code hints during step-by-step phase.
 * Creates context based on the task processor.
 *
 * @param language Lowercase language display name.
 * @param userCode User code that should be passed to the code hints.
 * @param taskText Task text that should be used for next step code hint.
 * @param authorFunctions Functions from the author's solution that are not present in the task.
 * @param userFunctions Functions from the task.
 * @param hints Text hints that are used for code hint.
 * @param theorySummary Theory summary that should be used for next step code hint.
 * @param stringsFromTask Strings from the author's solution that are not present in the task.
 * @param testFailureBlock Prompt block describing the test failure details.
 */
data class StepByStepNextCodeStepContext(
  val language: String,
  override val userCode: String,
  val taskText: String,
  val authorFunctions: List<String>,
  val userFunctions: List<String>,
  val hints: List<String>,
  val theorySummary: String,
  val stringsFromTask: List<String>,
  val testFailureBlock: String,
) : CodeHintContext {

  companion object {
    internal fun create(taskProcessor: TaskProcessor, userCode: UserCode): StepByStepNextCodeStepContext {
      // A null result counts as no task functions, so every author function then passes the filter
      // below.
      val userFunctions = taskProcessor.getFunctionsFromTask() ?: listOf()
      val userStrings = taskProcessor.getStringsFromTask()
      // Author functions and strings keep only entries absent from the task, in author order with
      // duplicates kept. For example, author [f, g, h] and task [g] give [f, h]. A null author
      // list gives an empty list.
      return StepByStepNextCodeStepContext(
        taskProcessor.getLowercaseLanguageDisplayName(),
        userCode.code,
        taskProcessor.getTaskTextRepresentation(),
        taskProcessor.getFunctionsSetStrFromAuthorSolution()?.filter { it !in userFunctions } ?: listOf(),
        userFunctions,
        taskProcessor.getHintsTextRepresentation(),
        taskProcessor.getTheoryTextRepresentation(),
        taskProcessor.getStringsFromAuthorSolution()?.filter { it !in userStrings } ?: listOf(),
        HintsPromptProvider.buildTestFailureDetailsBlock(taskProcessor.getTestFailureContext()),
      )
    }
  }
}
