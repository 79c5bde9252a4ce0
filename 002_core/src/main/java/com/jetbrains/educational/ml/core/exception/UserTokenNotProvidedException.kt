/*
 * Causeless auth failure whose message appends a missing-token hint after the generic auth text.
 */
package com.jetbrains.educational.ml.core.exception

import com.jetbrains.educational.ml.core.messages.CoreBundle

class UserTokenNotProvidedException : AuthException(null) {
  override val message: String
    get() = super.message + " " + CoreBundle.message("ai.assistant.auth.exception.user.token.not.provided.message")
}
