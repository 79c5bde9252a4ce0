/*
 * Provides a single shared Context instance that carries no data.
 */
package com.jetbrains.educational.ml.core.context

object EmptyContext : Context
