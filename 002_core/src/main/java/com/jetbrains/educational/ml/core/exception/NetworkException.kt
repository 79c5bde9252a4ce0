/*
 * Wraps connection-level failures under the network error message key.
 */
package com.jetbrains.educational.ml.core.exception

class NetworkException(cause: Throwable) : AiAssistantException("ai.assistant.network.exception.message", cause)
