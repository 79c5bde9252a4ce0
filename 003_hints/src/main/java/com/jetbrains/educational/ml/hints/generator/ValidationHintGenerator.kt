package com.jetbrains.educational.ml.hints.generator

import com.jetbrains.educational.ml.hints.context.ValidationContext

/**
 * Not a HintGenerator: it takes a ValidationContext and returns a nullable String rather than a
 * Hint.
 */
abstract class ValidationHintGenerator {

    /**
     * Validate a received text hint based on the relevant context.
     * The received hint must be a full response from LLM, including its reasoning and not extracting a final hint.
     *
     * @param context context for validating the answer
     */
    abstract suspend fun validateHint(context: ValidationContext): String?
}
