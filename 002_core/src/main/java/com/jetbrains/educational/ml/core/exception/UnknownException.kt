/*
 * Fallback type whose cause defaults to null, so it can be created without one.
 */
package com.jetbrains.educational.ml.core.exception

class UnknownException(cause: Throwable? = null) : AiAssistantException("ai.assistant.unknown.exception.message", cause)
