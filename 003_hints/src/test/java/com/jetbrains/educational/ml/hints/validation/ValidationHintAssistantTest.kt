/*
 * Runs ValidationHintAssistant with GrazieValidationGenerator against the shared server. Each
 * validation call must turn the model's reply into its response type and send the expected system
 * and user prompts. A reply that cannot be parsed must come back as an UnknownException. The JSON
 * replies set every field to "yes", so each response can be compared in one equality check.
 */
package com.jetbrains.educational.ml.hints.validation

import com.fasterxml.jackson.core.JsonProcessingException
import com.jetbrains.educational.ml.core.exception.UnknownException
import com.jetbrains.educational.ml.hints.StandIn
import com.jetbrains.educational.ml.hints.TestValidationProcessor
import com.jetbrains.educational.ml.hints.context.CompilationErrorHintsValidationUserContext
import com.jetbrains.educational.ml.hints.context.HintsValidationUserContext
import com.jetbrains.educational.ml.hints.grazie.GrazieValidationGenerator
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlin.test.assertNull
import kotlin.test.assertTrue

class ValidationHintAssistantTest {
  private val processor = TestValidationProcessor()
  private val assistant = ValidationHintAssistant(processor, GrazieValidationGenerator())

  /**
   * Builds a flat JSON object with each given field set to "yes". For example, json("a", "b")
   * gives {"a":"yes","b":"yes"}.
   */
  private fun json(vararg fields: String) = fields.joinToString(",", "{", "}") { "\"$it\":\"yes\"" }

  @Test
  fun `a hint is validated by the criteria into a response`() = runBlocking<Unit> {
    val fields = arrayOf("information", "levelOfDetail", "personalized", "intersection", "appropriate", "specific",
                         "misleadingInformation", "codeQuality", "kotlinStyle", "length")
    // The object arrives inside a json code fence, so parsing must accept a fenced reply.
    StandIn.replies("```json\n${json(*fields)}\n```")
    val response = assistant.processValidationHints(HintsValidationUserContext.create(processor)).getOrThrow()
    // The ten fields map in order onto the ten constructor arguments of ValidationOfHintsResponse.
    assertEquals(ValidationOfHintsResponse("yes", "yes", "yes", "yes", "yes", "yes", "yes", "yes", "yes", "yes"), response)
    val (system, user) = StandIn.chats().single()
    assertTrue(system!!.contains("- levelOfDetail:"), system)
    // The user prompt must hold the task, the student code, both hints and every criterion name.
    listOf("Print Hello.", "printn(\"Hello\")", "Call println.", "println(\"Hello\")", *fields).forEach { assertTrue(it in user, it) }
  }

  @Test
  fun `the feedback type is asked with the user prompt alone`() = runBlocking<Unit> {
    StandIn.replies("knowledge about how to proceed")
    // This call takes no context; the hints come from the processor. The reply is used as plain
    // text, not JSON.
    val response = assistant.processValidationHintForItsType().getOrThrow()
    assertEquals(TypeOfHintResponse("knowledge about how to proceed"), response)
    val (system, user) = StandIn.chats().single()
    // The feedback-type question is sent with no system message.
    assertNull(system)
    listOf("Call println.", "println(\"Hello\")", "knowledge about mistakes").forEach { assertTrue(it in user, it) }
  }

  @Test
  fun `a compilation error hint is validated into a response`() = runBlocking<Unit> {
    // The compilation-error response has its own eight criteria, also all set to "yes", and the
    // reply is sent without a fence.
    StandIn.replies(json("comprehensible", "unnecessaryContent", "hasExplanation", "explanationCorrect", "hasFix",
                         "fixCorrect", "correctImplementation", "improvementOverTheOriginal"))
    val response = assistant.processValidationCompilationErrorHints(CompilationErrorHintsValidationUserContext.create(processor)).getOrThrow()
    assertEquals(ValidationOfCompilationErrorHintsResponse("yes", "yes", "yes", "yes", "yes", "yes", "yes", "yes"), response)
    val (system, user) = StandIn.chats().single()
    assertTrue(system!!.contains("- fixCorrect:"), system)
    // The error details from the processor reach the user prompt.
    assertTrue("Unresolved reference: printn" in user, user)
  }

  @Test
  fun `a reply that is not the response gives a mapped failure`() = runBlocking<Unit> {
    // Plain prose cannot be parsed as the response.
    StandIn.replies("The hint looks fine.")
    val failure = assistant.processValidationHints(HintsValidationUserContext.create(processor)).exceptionOrNull()
    assertIs<UnknownException>(failure)
    // The failure chain is UnknownException, then an IllegalStateException that quotes the raw
    // reply, then the Jackson parse error.
    val cause = assertIs<IllegalStateException>(failure.cause)
    assertTrue("The hint looks fine." in cause.message!!, cause.message)
    assertIs<JsonProcessingException>(cause.cause)
  }
}
