/*
 * Checks the path from a GrazieClient subclass through its grazie connection to the model service,
 * first without a token and then with one. It reads back the single request the server recorded
 * and checks its prompt id, profile, temperature and messages.
 */
package com.jetbrains.educational.ml.core.grazie

import com.jetbrains.educational.ml.core.exception.UserTokenNotProvidedException
import com.jetbrains.educational.ml.core.messages.CoreBundle
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import stubs.LanguageModelStandIn
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class GrazieClientTest {
  /**
   * A singleton bound to prompt id "test-prompt" and the GPT4o profile. ask forwards to
   * grazie.chat with a fixed temperature of 0.3 so that value can be checked in the request.
   */
  private object TestClient : GrazieClient("test-prompt", SupportedLLMProfile.GPT4o) {
    suspend fun ask(systemPrompt: String?, prompt: String) = grazie.chat(systemPrompt, prompt, temperature = 0.3)
  }

  // GrazieConfig reads its settings once per JVM, so the chat without a token comes first, in the same test.
  @Test
  fun `a chat needs a token and then reaches the service`() = runBlocking<Unit> {
    val standIn = LanguageModelStandIn(listOf("Use a loop."))
    try {
      // The server URL is set before the first chat so GrazieConfig sees it when it reads its
      // settings. The token is not set yet.
      System.setProperty("educational.ml.grazie.server.url", standIn.url)
      // Without a token the chat throws UserTokenNotProvidedException. Its message contains both
      // the general auth text and the token-specific text.
      val noToken = assertThrows<UserTokenNotProvidedException> { runBlocking { TestClient.ask(null, "Hi") } }
      assertTrue(CoreBundle.message("ai.assistant.auth.exception.message") in noToken.message)
      assertTrue(CoreBundle.message("ai.assistant.auth.exception.user.token.not.provided.message") in noToken.message)

      System.setProperty("educational.ml.grazie.token", "test-token")
      assertEquals("Use a loop.", TestClient.ask("Be brief.", "How do I repeat it?"))
      // single() fails if more than one request arrived, so the earlier attempt without a token
      // must not have reached the server.
      val request = standIn.requests.single()
      assertEquals("test-prompt", request["prompt"].asText())
      assertEquals(SupportedLLMProfile.GPT4o.id, request["profile"].asText())
      assertEquals(0.3, request["temperature"].asDouble())
      // The messages keep their order: system first, then user, each as a role and text pair.
      assertEquals(listOf("system" to "Be brief.", "user" to "How do I repeat it?"), request["messages"].map { it["role"].asText() to it["text"].asText() })
    } finally {
      standIn.stop()
    }
  }
}
