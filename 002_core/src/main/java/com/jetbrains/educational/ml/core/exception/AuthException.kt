/*
 * Authorization failure with a bundle-keyed message; open so subclasses can refine it.
 */
package com.jetbrains.educational.ml.core.exception

open class AuthException(cause: Throwable?) : AiAssistantException("ai.assistant.auth.exception.message", cause)
