/*
 * Checks that AiAssistantException.get turns a raw failure into the matching user-facing subtype.
 * A refused connection becomes NetworkException, an Unauthorized status AuthException, a
 * TooManyRequests status TooManyRequestsException, and any other failure UnknownException.
 */
package com.jetbrains.educational.ml.core.exception

import ai.grazie.model.cloud.exceptions.HTTPStatusException
import com.jetbrains.educational.ml.core.messages.CoreBundle
import org.junit.jupiter.api.Test
import java.net.ConnectException
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlin.test.assertSame
import kotlin.test.assertTrue

class AiAssistantExceptionTest {
  /**
   * Asserts the subtype, that the original failure is kept as the cause by identity, and that the
   * message is the non-blank CoreBundle text under key.
   */
  private inline fun <reified T : AiAssistantException> assertMapped(failure: Throwable, key: String) {
    val mapped = AiAssistantException.get(failure)
    assertIs<T>(mapped)
    assertSame(failure, mapped.cause)
    assertTrue(mapped.message.isNotBlank())
    assertEquals(CoreBundle.message(key), mapped.message)
  }

  @Test
  fun `failures map to user-facing exceptions with their messages`() {
    assertMapped<NetworkException>(ConnectException("Connection refused"), "ai.assistant.network.exception.message")
    assertMapped<AuthException>(HTTPStatusException.Unauthorized("bad token"), "ai.assistant.auth.exception.message")
    assertMapped<TooManyRequestsException>(HTTPStatusException.TooManyRequests("slow down"), "ai.assistant.too.many.requests.exception.message")
    // An IllegalStateException matches none of the specific cases, so it falls through to
    // UnknownException.
    assertMapped<UnknownException>(IllegalStateException("boom"), "ai.assistant.unknown.exception.message")
  }
}
