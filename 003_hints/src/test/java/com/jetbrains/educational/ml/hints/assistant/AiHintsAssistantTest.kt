/*
 * Drives AiHintsAssistant end to end against the shared server, queuing exact replies and then
 * checking both the returned hint and the user prompts that were sent. Each queued reply answers
 * the next chat in order, so the number and order of replies encode the path expected. The tests
 * cover which assistant is picked for compiling code and for a compilation error, and asking again
 * when a reply holds no usable code. They also cover failing after two code-less replies, a text
 * hint that guides a second code request when enhancement fails, and the internal hint that keeps
 * its prompts.
 */
package com.jetbrains.educational.ml.hints.assistant

import com.jetbrains.educational.ml.core.exception.UnknownException
import com.jetbrains.educational.ml.hints.StandIn
import com.jetbrains.educational.ml.hints.TestTaskProcessor
import com.jetbrains.educational.ml.hints.context.TestFailureContext
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlin.test.assertTrue

class AiHintsAssistantTest {
  private val userCode = "fun main() {\n}"
  /**
   * The step carries the Added-line marker, so TestTaskProcessor counts it as generated code.
   */
  private val stepCode = "fun main() {\n### Added line:\n  println(\"Hello\")\n}"
  /**
   * The reply wraps the step in a kotlin fence with surrounding prose and a trailing "//
   * generated" line that extraction strips.
   */
  private val codeReply = "Next step:\n```kotlin\n$stepCode\n// generated helper\n```\nDone."

  /**
   * Checks that each fragment appears in the prompt, and prints the whole prompt on failure.
   */
  private fun assertAsked(prompt: String, vararg parts: String) = parts.forEach { assertTrue(it in prompt, "'$it' not in:\n$prompt") }

  @Test
  fun `code that compiles gets a code hint, then a text hint`() = runBlocking<Unit> {
    StandIn.replies(codeReply, "Call println.")
    val assistant = AiHintsAssistant.getAssistant(TestTaskProcessor())
    // With no failure context the factory picks NoCompilationErrorAssistant.
    assertIs<NoCompilationErrorAssistant>(assistant)

    val hint = assistant.getHint(userCode).getOrThrow()
    assertEquals("Call println.", hint.textHint.text)
    // The result is the fenced step with the helper line dropped and "// applied" added. The
    // marker line is still there, since TestTaskProcessor.applyCodeHint only adds the prefix.
    assertEquals("// applied\n$stepCode", hint.codeHint?.code)
    // The first prompt asks for the next code step. The second asks for a text hint built from
    // that step.
    val (stepByStep, improvement) = StandIn.chats().map { it.second }
    assertAsked(stepByStep, "one small step at a time", "Print Hello.", "fun greet()", "Use println.", "println writes a line.", userCode)
    assertAsked(improvement, "Changed code:", stepCode)
  }

  @Test
  fun `a reply without valid code is asked again, two identical ones fail, and the fence names the language as written`() = runBlocking<Unit> {
    // The first reply has no code, so the same prompt is sent again. The second reply succeeds and
    // the third is the text hint, three chats in all.
    StandIn.replies("I would add a println.", codeReply, "Call println.")
    val hint = AiHintsAssistant.getAssistant(TestTaskProcessor()).getHint(userCode).getOrThrow()
    assertEquals("// applied\n$stepCode", hint.codeHint?.code)
    val prompts = StandIn.chats().map { it.second }
    assertEquals(3, prompts.size)
    assertEquals(prompts[0], prompts[1])

    // Two code-less replies in a row end the attempt. The failure is an UnknownException that
    // wraps an IllegalStateException.
    StandIn.replies("No code.", "No code.")
    val failure = AiHintsAssistant.getAssistant(TestTaskProcessor()).getHint(userCode).exceptionOrNull()
    assertIs<UnknownException>(failure)
    assertIs<IllegalStateException>(failure.cause)

    // Both the fence and the processor say "c++", so the fence is matched by the language name as
    // written, symbols included.
    StandIn.replies("```c++\n$stepCode\n```", "Call println.")
    val plusHint = AiHintsAssistant.getAssistant(TestTaskProcessor(language = "c++")).getHint(userCode).getOrThrow()
    assertEquals("// applied\n$stepCode", plusHint.codeHint?.code)
  }

  @Test
  fun `without a first code hint the text guides and the code hint is retried from it`() = runBlocking<Unit> {
    // Replies in order: the step-by-step code, the guidance text, then the code retried from that
    // text.
    StandIn.replies(codeReply, "Write the greeting in main.", codeReply)
    // One enhancement failure discards the first code hint. The text hint then comes from the
    // completion-guidance prompt, and a second code request implements it.
    val hint = AiHintsAssistant.getAssistant(TestTaskProcessor(enhancementFailures = 1)).getHint(userCode).getOrThrow()
    assertEquals("Write the greeting in main.", hint.textHint.text)
    assertEquals("// applied\n$stepCode", hint.codeHint?.code)
    val (_, guidance, retry) = StandIn.chats().map { it.second }
    assertAsked(guidance, "what to do next to complete the task", "Print Hello.", userCode)
    assertAsked(retry, "Implement in the student's code the next step", "Write the greeting in main.", userCode)
  }

  @Test
  fun `a compilation error is fixed in the whole task file and explained`() = runBlocking<Unit> {
    val failure = TestFailureContext("compile", "Compilation failed", details = "Unresolved reference: printn", isCompilationError = true)
    // isCompilationError selects CompilationErrorAssistant. enhancementFailures = 5 makes any
    // enhancement attempt throw, yet the fix is still expected from only two replies.
    val processor = TestTaskProcessor(failure, enhancementFailures = 5)
    val fixCode = "fun main() {\n### Changed line:\n  println(\"Hello\")\n}"
    StandIn.replies("```kotlin\n$fixCode\n```", "printn is misspelled.")
    val assistant = AiHintsAssistant.getAssistant(processor)
    assertIs<CompilationErrorAssistant>(assistant)

    // The code argument plays no part here. The fix prompt uses the processor's full task file, as
    // checked below.
    val hint = assistant.getHint("ignored").getOrThrow()
    assertEquals("printn is misspelled.", hint.textHint.text)
    assertEquals("// applied\n$fixCode", hint.codeHint?.code)
    val (fix, explanation) = StandIn.chats().map { it.second }
    assertAsked(fix, "Fix the compilation error", "Unresolved reference: printn", processor.getFullTaskFileText())
    // The explanation prompt is built from the fixed code.
    assertAsked(explanation, "explain the error and the change", fixCode)
  }

  @Test
  fun `the internal hint carries the prompts used`() = runBlocking<Unit> {
    StandIn.replies(codeReply, "Call println.")
    // getHintInternal returns the code before applyCodeHint, without the "// applied" prefix,
    // together with the prompts in the order they were sent.
    val hint = AiHintsAssistant.getAssistant(TestTaskProcessor()).getHintInternal(userCode).getOrThrow()
    val prompts = StandIn.chats().map { it.second }
    assertEquals(listOf(hint.codeHintPrompt.value, hint.textHintPrompt.value), prompts)
    // codeHintPrompt.code keeps the student code the prompt was built from.
    assertEquals(userCode, hint.codeHintPrompt.code)
    assertEquals(stepCode, hint.codeHint?.code)
    assertEquals("Call println.", hint.textHint.text)
  }
}
