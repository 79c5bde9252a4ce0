/*
 * Wraps rate-limit responses under the too-many-requests message key.
 */
package com.jetbrains.educational.ml.core.exception

class TooManyRequestsException(cause: Throwable) : AiAssistantException("ai.assistant.too.many.requests.exception.message", cause)
