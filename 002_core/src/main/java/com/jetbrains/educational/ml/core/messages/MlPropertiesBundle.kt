/*
 * Base for named resource bundles whose lookups return an empty string for absent keys.
 */
package com.jetbrains.educational.ml.core.messages

import java.util.MissingResourceException
import java.util.ResourceBundle

abstract class MlPropertiesBundle(private val bundleName: String) {

    /**
     * Resolved again on every access rather than stored.
     */
    private val bundle: ResourceBundle get() = ResourceBundle.getBundle(bundleName)

    protected fun valueOrEmpty(key: String): String = try {
        bundle.getString(key)
    } catch (e: MissingResourceException) {
        ""
    }
}
