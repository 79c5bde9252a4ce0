/*
 * Gives the hints tests one shared model server, configured through system properties, with a way
 * to queue its replies and read back the chats it received. It also supplies fixed task and
 * validation processors that describe a tiny Kotlin "Print Hello" task whose file misspells
 * println. TestTaskProcessor can be told to fail a number of code-hint enhancements and to report
 * another language name, which lets tests steer the assistants into their retry and fallback
 * paths.
 */
package com.jetbrains.educational.ml.hints

import com.jetbrains.educational.ml.hints.context.TestFailureContext
import com.jetbrains.educational.ml.hints.processors.TaskProcessor
import com.jetbrains.educational.ml.hints.processors.ValidationHintProcessor
import stubs.LanguageModelStandIn

/**
 * One language-model stand-in for the whole test JVM, since GrazieConfig reads its settings once.
 */
object StandIn {
  /**
   * Starts with no replies queued. Each test queues its own through replies.
   */
  private val server = LanguageModelStandIn(emptyList())

  /**
   * Runs on first access to StandIn. Any test that queues replies has therefore set the URL and
   * token before a chat reads GrazieConfig.
   */
  init {
    System.setProperty("educational.ml.grazie.server.url", server.url)
    System.setProperty("educational.ml.grazie.token", "test-token")
  }

  /**
   * Each test calls this before chatting and then reads chats() as holding only its own requests.
   */
  fun replies(vararg replies: String) = server.reset(*replies)

  /** The system (or null) and user messages of each request, oldest first. */
  fun chats(): List<Pair<String?, String>> = server.requests.map { request ->
    val messages = request["messages"].associate { it["role"].asText() to it["text"].asText() }
    // Messages are keyed by role. A request with no system message gives null there, and one with
    // no user message throws from getValue.
    messages["system"] to messages.getValue("user")
  }
}

/**
 * The caller's part: a small Kotlin task. [enhancementFailures] makes that many code hint enhancements fail.
 */
class TestTaskProcessor(
  private val failure: TestFailureContext? = null,
  var enhancementFailures: Int = 0,
  private val language: String = "kotlin",
) : TaskProcessor {
  override fun getTestFailureContext() = failure
  override fun getShortFunctionFromSolutionIfRecommended(code: String, functionName: String): String? = null
  /**
   * Drops lines that start with "// generated", so a helper line after the step in a reply's code
   * block does not reach the hint.
   */
  override fun extractRequiredFunctionsFromCodeHint(codeHint: String) = codeHint.lines().filterNot { it.startsWith("// generated") }.joinToString("\n")
  override fun getModifiedFunctionNameInCodeHint(codeStr: String, codeHint: String) = "main"
  override fun reduceChangesInCodeHint(code: String, modifiedCode: String, functionName: String): String {
    // Checks the value before the decrement. With enhancementFailures = 1, the first call sees 1,
    // leaves 0 and throws, and the next call sees 0 and passes. Zero or less never fails, and the
    // counter keeps going below zero.
    check(enhancementFailures-- <= 0) { "Enhancement failed" }
    return modifiedCode
  }
  /**
   * Prefixes "// applied" so tests can tell that a returned hint went through applyCodeHint.
   */
  override fun applyCodeHint(codeHint: String) = "// applied\n$codeHint"
  override fun applyInspections(code: String) = code
  /**
   * Only text that carries one of the two marker headings counts as generated code.
   */
  override fun containsGeneratedCodeStructures(code: String) = "### Added line:" in code || "### Changed line:" in code
  override fun getSubmissionTextRepresentation(): String? = null
  /**
   * The misspelled printn gives the compilation-error tests a whole file to fix.
   */
  override fun getFullTaskFileText() = "fun main() {\n  printn(\"Hello\")\n}"
  override fun getTaskTextRepresentation() = "Print Hello."
  override fun getHintsTextRepresentation() = listOf("Use println.")
  override fun getTheoryTextRepresentation() = "println writes a line."
  override fun getFunctionsFromTask() = listOf("fun main()")
  /**
   * Adds greet beyond the task's functions, so prompts built from the author solution can be told
   * apart from those built from the task.
   */
  override fun getFunctionsSetStrFromAuthorSolution() = listOf("fun main()", "fun greet()")
  override fun getStringsFromTask() = emptyList<String>()
  override fun getStringsFromAuthorSolution() = listOf("Hello")
  override fun getLowercaseLanguageDisplayName() = language
}

/**
 * Fixed answers for validation: the hints under review, the compiler error and the broken student
 * line.
 */
class TestValidationProcessor : ValidationHintProcessor {
  override fun getLowercaseLanguageDisplayName() = "kotlin"
  override fun getTextHint() = "Call println."
  override fun getCodeHint() = "println(\"Hello\")"
  override fun getErrorDetails() = "Unresolved reference: printn"
  override fun getUserCode() = "printn(\"Hello\")"
  override fun getTaskDescription() = "Print Hello."
}
