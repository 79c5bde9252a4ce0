package com.jetbrains.educational.ml.hints.context

import com.jetbrains.educational.ml.hints.hint.CodeHint
import com.jetbrains.educational.ml.hints.hint.UserCode
import com.jetbrains.educational.ml.hints.processors.TaskProcessor

/**
 * Context for text hint when fixing compilation error.
 * Provides the necessary information for explaining how to fix the error.
 */
data class CompilationErrorExplanationContext(
    val language: String,
    val userCode: String,
    val codeHint: String,
    val errorDetails: String
) : TextHintContext {
    companion object {
        /**
         * If the task processor has no test failure context, errorDetails becomes an empty string
         * rather than null.
         */
        internal fun create(
            taskProcessor: TaskProcessor,
            userCode: UserCode,
            codeHint: CodeHint
        ): CompilationErrorExplanationContext = CompilationErrorExplanationContext(
            language = taskProcessor.getLowercaseLanguageDisplayName(),
            userCode = userCode.code,
            codeHint = codeHint.code,
            errorDetails = taskProcessor.getTestFailureContext()?.details.orEmpty()
        )
    }
}
