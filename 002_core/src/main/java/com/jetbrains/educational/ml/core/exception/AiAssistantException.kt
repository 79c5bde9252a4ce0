/*
 * Turns low-level failures into a closed set of assistant exceptions whose message text is looked
 * up from a resource bundle by key on every read. Callers pass a caught Throwable to get, which
 * picks the subtype by runtime type and keeps the original as cause.
 */
package com.jetbrains.educational.ml.core.exception

import ai.grazie.model.cloud.exceptions.HTTPStatusException
import ai.grazie.model.cloud.sse.continuous.ContinuousSSEExceptionEvent

import com.jetbrains.educational.ml.core.messages.CoreBundle

import java.net.SocketException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException

sealed class AiAssistantException(private val errorKey: String, cause: Throwable?) : Throwable(cause) {
  override val message: String
    get() = CoreBundle.message(errorKey)

  companion object {
    // Socket, timeout and unresolved-host errors map to NetworkException; anything unlisted,
    // including other HTTP statuses, becomes UnknownException.
    fun get(t: Throwable): AiAssistantException {
      return when (t) {
        is SocketException,
        is ContinuousSSEExceptionEvent.Timeout,
        is UnknownHostException,
        is UnresolvedAddressException -> NetworkException(t)
        is HTTPStatusException.Unauthorized -> AuthException(t)
        is HTTPStatusException.TooManyRequests -> TooManyRequestsException(t)
        else -> UnknownException(t)
      }
    }
  }
}
