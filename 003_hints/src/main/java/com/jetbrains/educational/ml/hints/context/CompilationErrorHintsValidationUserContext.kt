/*
 * Holds the user-side data for validating a compilation-error hint as plain strings: error
 * details, language, the user's code, and both the text hint and the code hint. The companion's
 * create method fills every field from a single ValidationHintProcessor.
 */
package com.jetbrains.educational.ml.hints.context

import com.jetbrains.educational.ml.hints.processors.ValidationHintProcessor

/**
 * User context for compilation error hints validation.
 * Provides the necessary information for evaluating hints based on compilation errors.
 */
data class CompilationErrorHintsValidationUserContext(
    val errorDetails: String,
    val language: String,
    val userCode: String,
    val textHint: String,
    val codeHint: String
) : ValidationContext {
    companion object {
        /**
         * Internal, so only this module builds it; each field comes from the processor getter of
         * the same name, except that language uses the lowercased display name.
         */
        internal fun create(
            processor: ValidationHintProcessor
        ): CompilationErrorHintsValidationUserContext =
            CompilationErrorHintsValidationUserContext(
                errorDetails = processor.getErrorDetails(),
                language = processor.getLowercaseLanguageDisplayName(),
                userCode = processor.getUserCode(),
                textHint = processor.getTextHint(),
                codeHint = processor.getCodeHint()
            )
    }
}
