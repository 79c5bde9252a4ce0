package com.jetbrains.educational.ml.hints.context

import com.jetbrains.educational.ml.hints.hint.TextHint
import com.jetbrains.educational.ml.hints.hint.UserCode
import com.jetbrains.educational.ml.hints.processors.TaskProcessor

/**
 * A context for getting a new CodeHint for a compilation error
 * based on the previous text hint.
 */
data class ApplyFixCompilationHintContext(
    val language: String,
    override val userCode: String,
    val textHint: String
) : CodeHintContext {
    companion object {
        /**
         * Internal, so contexts are built only inside this module; the wrappers are unwrapped to
         * plain strings and the language name is lowercased.
         */
        internal fun create(
            taskProcessor: TaskProcessor,
            userCode: UserCode,
            textHint: TextHint
        ): ApplyFixCompilationHintContext = ApplyFixCompilationHintContext(
            language = taskProcessor.getLowercaseLanguageDisplayName(),
            userCode = userCode.code,
            textHint = textHint.text
        )
    }
}
