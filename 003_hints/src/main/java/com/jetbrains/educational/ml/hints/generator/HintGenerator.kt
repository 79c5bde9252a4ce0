/*
 * Declares one suspending query that turns a T context into an R hint.
 */
package com.jetbrains.educational.ml.hints.generator

import com.jetbrains.educational.ml.core.context.Context
import com.jetbrains.educational.ml.hints.hint.Hint

interface HintGenerator<T : Context, R : Hint> {
    suspend fun queryHint(context: T): R
}
