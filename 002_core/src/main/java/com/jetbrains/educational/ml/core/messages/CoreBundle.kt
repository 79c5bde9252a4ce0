/*
 * Formats messages from the messages.core bundle; a missing key gives an empty pattern, so the
 * result is empty.
 */
package com.jetbrains.educational.ml.core.messages

import org.jetbrains.annotations.NonNls
import org.jetbrains.annotations.PropertyKey

@NonNls
private const val BUNDLE_NAME = "messages.core"

object CoreBundle : MlPropertiesBundle(BUNDLE_NAME) {

    fun message(@PropertyKey(resourceBundle = BUNDLE_NAME) key: String, vararg params: Any): String =
        String.format(valueOrEmpty(key), *params)
}
