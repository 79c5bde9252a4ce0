package com.jetbrains.educational.ml.hints.context

import com.jetbrains.educational.ml.hints.hint.UserCode
import com.jetbrains.educational.ml.hints.processors.TaskProcessor
import com.jetbrains.educational.ml.hints.prompt.HintsPromptProvider

/**
 * Context for task completion guidance hints: provide step-by-step guidance on how to complete the task.
 *
 * @property language short human-readable programming language: "java", "kotlin", etc.
 * @property userCode what was submitted by the user
 * @property taskText task description
 * @property authorFunctions list of string representations of functions extracted from author solution
 *                           which are NOT contained in the task file
 * @property userFunctions list of string representations of functions extracted from the task file
 * @property hints list of all available explicitly provided hints
 * @property theorySummary text representation of the task theory
 * @property stringsFromTask list of string literals extracted from author solution which are NOT contained in the task file
 * @property testFailureBlock test failure details block
 */
data class TaskCompletionGuidanceContext(
  val language: String,
  val userCode: String,
  val taskText: String,
  val authorFunctions: List<String>,
  val userFunctions: List<String>,
  val hints: List<String>,
  val theorySummary: String,
  val stringsFromTask: List<String>,
  val testFailureBlock: String,
) : TextHintContext {
  companion object {

    /**
     * Build [TaskCompletionGuidanceContext] from [TaskProcessor] and the user's code.
     */
    internal fun create(taskProcessor: TaskProcessor, userCode: UserCode): TaskCompletionGuidanceContext {
      // A missing function list counts as empty, so no author function is filtered out and
      // userFunctions is empty.
      val functionsFromTask = taskProcessor.getFunctionsFromTask() ?: emptyList()
      val stringsFromTask = taskProcessor.getStringsFromTask()
      // Author-side functions and strings already in the task file are dropped, keeping only what
      // the user has yet to write. For example, author functions [a, b] with task functions [b]
      // give [a]. Missing author data gives an empty list.
      return TaskCompletionGuidanceContext(
        language = taskProcessor.getLowercaseLanguageDisplayName(),
        userCode = userCode.code,
        taskText = taskProcessor.getTaskTextRepresentation(),
        authorFunctions = taskProcessor.getFunctionsSetStrFromAuthorSolution()?.filterNot { it in functionsFromTask } ?: emptyList(),
        userFunctions = functionsFromTask,
        hints = taskProcessor.getHintsTextRepresentation(),
        theorySummary = taskProcessor.getTheoryTextRepresentation(),
        stringsFromTask = taskProcessor.getStringsFromAuthorSolution()?.filterNot { it in stringsFromTask } ?: emptyList(),
        testFailureBlock = HintsPromptProvider.buildTestFailureDetailsBlock(taskProcessor.getTestFailureContext()),
      )
    }
  }
}
