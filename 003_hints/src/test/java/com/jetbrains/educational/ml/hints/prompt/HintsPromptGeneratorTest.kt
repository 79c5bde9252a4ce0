/*
 * Checks HintsPromptGenerator and HintsPromptProvider without any chat. Every code, text and
 * validation context must render a prompt that contains each of its own values. The test-failure
 * block must show only the parts its context holds. Contexts must serialize with Jackson as
 * single-key wrapper objects named after their concrete type, and read back equal through their
 * base type. The values check converts a context to a map through that same wrapper form, so it
 * also breaks if the form changes.
 */
package com.jetbrains.educational.ml.hints.prompt

import com.fasterxml.jackson.module.kotlin.convertValue
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.jetbrains.educational.ml.core.context.Context
import com.jetbrains.educational.ml.hints.context.ApplyFixCompilationHintContext
import com.jetbrains.educational.ml.hints.context.CodeHintContext
import com.jetbrains.educational.ml.hints.context.CompilationErrorExplanationContext
import com.jetbrains.educational.ml.hints.context.CompilationErrorHintsValidationUserContext
import com.jetbrains.educational.ml.hints.context.ExplainCompilationErrorFixContext
import com.jetbrains.educational.ml.hints.context.FeedbackTypeContext
import com.jetbrains.educational.ml.hints.context.FixCompilationErrorCodeHintContext
import com.jetbrains.educational.ml.hints.context.HintsValidationUserContext
import com.jetbrains.educational.ml.hints.context.ImplementNextStepCodeContext
import com.jetbrains.educational.ml.hints.context.ImprovementHintContext
import com.jetbrains.educational.ml.hints.context.StepByStepNextCodeStepContext
import com.jetbrains.educational.ml.hints.context.TaskCompletionGuidanceContext
import com.jetbrains.educational.ml.hints.context.TestFailureContext
import com.jetbrains.educational.ml.hints.context.TextHintContext
import com.jetbrains.educational.ml.hints.context.ValidationContext
import org.junit.jupiter.api.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue

class HintsPromptGeneratorTest {
  private val mapper = jacksonObjectMapper()
  private val code = "fun main() {\n  printn(\"Hello\")\n}"
  /**
   * Built once from a failure with expected "Hello" and actual "Hell", and reused as the
   * failure-details value of several contexts.
   */
  private val failureBlock = HintsPromptProvider.buildTestFailureDetailsBlock(TestFailureContext("testHello", "Wrong output", "Hello", "Hell"))

  /** Every string the context holds, list items included, must stand in the prompt. */
  private fun assertHoldsValues(context: Context, prompt: String) {
    // A context converts to a map with one entry, its type name, whose value maps field names to
    // values. For ImplementNextStepCodeContext the inner values are "kotlin", the code, "Call
    // println." and the failure block. single() fails if a context gives more than one entry.
    val values = mapper.convertValue<Map<String, Map<String, Any>>>(context).values.single().values
    // List fields are flattened so that each item must appear on its own. Every other value is
    // compared through its string form.
    values.flatMap { if (it is List<*>) it else listOf(it) }.forEach { assertTrue("$it" in prompt, "'$it' not in:\n$prompt") }
  }

  @Test
  fun `every context renders its prompt with its values`() {
    val codeContexts = listOf(
      StepByStepNextCodeStepContext("kotlin", code, "Print Hello.", listOf("fun greet()"), listOf("fun main()"), listOf("Use println."),
                                    "println writes a line.", listOf("Hello"), failureBlock),
      ImplementNextStepCodeContext("kotlin", code, "Call println.", failureBlock),
      ApplyFixCompilationHintContext("kotlin", code, "Rename printn to println."),
      FixCompilationErrorCodeHintContext("kotlin", code, "Unresolved reference: printn"),
    )
    codeContexts.forEach { context ->
      val prompt = HintsPromptGenerator.generateCodeHintPrompt(context)
      assertHoldsValues(context, prompt.value)
      // Each code prompt must ask for a fence labelled with the language and for the Added-line
      // marker.
      assertTrue("```kotlin and closed with ```" in prompt.value && "### Added line:" in prompt.value, prompt.value)
      // prompt.code keeps the student code the prompt was built from.
      assertEquals(code, prompt.code)
    }

    // Text prompts are only checked for holding their values.
    listOf(
      TaskCompletionGuidanceContext("kotlin", code, "Print Hello.", listOf("fun greet()"), listOf("fun main()"), listOf("Use println."),
                                    "println writes a line.", listOf("Hello"), failureBlock),
      ImprovementHintContext("kotlin", code, "println(\"Hello\")"),
      CompilationErrorExplanationContext("kotlin", code, "println(\"Hello\")", "Unresolved reference: printn"),
      ExplainCompilationErrorFixContext("kotlin", code, "Unresolved reference: printn"),
    ).forEach { assertHoldsValues(it, HintsPromptGenerator.generateTextHintPrompt(it).value) }

    val hints = HintsValidationUserContext("kotlin", "Print Hello.", code, "Call println.", "println(\"Hello\")")
    val hintsPrompt = HintsPromptGenerator.generateValidationPrompts(hints)
    assertHoldsValues(hints, hintsPrompt.validationHintUserPrompt.value)
    // The hints validation system prompt lists its criteria as "- name:" lines, spot-checked here
    // with misleadingInformation. The !! also requires that a system prompt exists.
    assertTrue("- misleadingInformation:" in hintsPrompt.validationHintSystemPrompt!!.value)

    val errorHints = CompilationErrorHintsValidationUserContext("Unresolved reference: printn", "kotlin", code, "Call println.", "println()")
    val errorPrompt = HintsPromptGenerator.generateValidationPrompts(errorHints)
    assertHoldsValues(errorHints, errorPrompt.validationHintUserPrompt.value)
    // The compilation-error variant has its own criteria list, spot-checked with hasExplanation.
    assertTrue("- hasExplanation:" in errorPrompt.validationHintSystemPrompt!!.value)

    // The criteria text from buildFeedbackCriteria is one of the values that must appear in the
    // user prompt.
    val feedback = FeedbackTypeContext(HintsPromptProvider.buildFeedbackCriteria(), "kotlin", "Call println.", "println()")
    val feedbackPrompt = HintsPromptGenerator.generateValidationPrompts(feedback)
    assertHoldsValues(feedback, feedbackPrompt.validationHintUserPrompt.value)
    // The feedback-type validation has no system prompt, so everything it needs is in the user
    // prompt.
    assertNull(feedbackPrompt.validationHintSystemPrompt)
  }

  @Test
  fun `the failure block shows what the failure context holds`() {
    // A null failure context gives an empty block, so a context without a failure adds no text.
    assertEquals("", HintsPromptProvider.buildTestFailureDetailsBlock(null))
    assertTrue("Expected: Hello\nActual: Hell" in failureBlock, failureBlock)
    // An output failure shows Expected and Actual on adjacent lines and, with no details given, no
    // Details line.
    assertFalse("Details" in failureBlock)

    val noActual = HintsPromptProvider.buildTestFailureDetailsBlock(TestFailureContext("testHello", "Wrong output", expected = "Hello"))
    // With expected given but no actual, the Expected/Actual pair is left out altogether.
    assertFalse("Expected" in noActual, noActual)

    val compilation = HintsPromptProvider.buildTestFailureDetailsBlock(
      TestFailureContext("compile", "Compilation failed", details = "Unresolved reference: printn", isCompilationError = true))
    // A compilation error shows a does-not-compile statement and a Details line with the compiler
    // message.
    assertTrue("does not compile" in compilation && "Details: Unresolved reference: printn" in compilation, compilation)
  }

  @Test
  fun `contexts are written as wrapper objects named by type and read back`() {
    val code: CodeHintContext = ImplementNextStepCodeContext("kotlin", code, "Call println.", failureBlock)
    val codeJson = mapper.writeValueAsString(code)
    // The JSON starts with the concrete type name as its only key, with language as the first
    // field inside.
    assertTrue(codeJson.startsWith("""{"ImplementNextStepCodeContext":{"language":"kotlin""""), codeJson)
    // Reading through the base type CodeHintContext restores the concrete class from that key.
    assertEquals(code, mapper.readValue<CodeHintContext>(codeJson))

    val text: TextHintContext = ExplainCompilationErrorFixContext("kotlin", "x", "Unresolved reference: printn")
    assertEquals(text, mapper.readValue<TextHintContext>(mapper.writeValueAsString(text)))

    // FeedbackTypeContext takes any criteria string; "criterion" only needs to survive the round
    // trip.
    val validation: ValidationContext = FeedbackTypeContext("criterion", "kotlin", "Call println.", "println()")
    val validationJson = mapper.writeValueAsString(validation)
    assertTrue(validationJson.startsWith("""{"FeedbackTypeContext":{"""), validationJson)
    assertEquals(validation, mapper.readValue<ValidationContext>(validationJson))

    val failureJson = mapper.writeValueAsString(TestFailureContext("testHello", "Wrong output", "Hello", "Hell"))
    // TestFailureContext is wrapped the same way, and for this context with expected and actual
    // set it writes isOutputExist as true.
    assertTrue(failureJson.startsWith("""{"TestFailureContext":{""") && """"isOutputExist":true""" in failureJson, failureJson)
  }
}
