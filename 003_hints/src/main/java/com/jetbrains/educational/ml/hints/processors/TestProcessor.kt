package com.jetbrains.educational.ml.hints.processors

import com.jetbrains.educational.ml.hints.context.TestFailureContext

/**
 * Defines an operation for processing the current test failure context.
 */
interface TestProcessor {
    /**
     * Retrieves the current test failure context, if available.
     *
     * @return The current `TestFailureContext` or null if no failure context is present.
     */
    fun getTestFailureContext(): TestFailureContext?
}
