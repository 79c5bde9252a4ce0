package com.jetbrains.educational.ml.hints.assistant

import com.jetbrains.educational.ml.hints.context.ApplyFixCompilationHintContext
import com.jetbrains.educational.ml.hints.context.CompilationErrorExplanationContext
import com.jetbrains.educational.ml.hints.context.ExplainCompilationErrorFixContext
import com.jetbrains.educational.ml.hints.context.FixCompilationErrorCodeHintContext
import com.jetbrains.educational.ml.hints.context.TextHintContext
import com.jetbrains.educational.ml.hints.generator.CodeHintGenerator
import com.jetbrains.educational.ml.hints.generator.TextHintGenerator
import com.jetbrains.educational.ml.hints.hint.CodeHint
import com.jetbrains.educational.ml.hints.hint.TextHint
import com.jetbrains.educational.ml.hints.hint.UserCode
import com.jetbrains.educational.ml.hints.processors.TaskProcessor

/**
 * The CompilationErrorAssistant is responsible for managing hints when a compilation error occurs.
 * Its primary function is to assist users in understanding and fixing compilation errors.
 *
 * Key responsibilities:
 * 1. Provide code hints that fix the compilation error.
 * 2. Explain the compilation error and the changes needed to resolve it.
 */
class CompilationErrorAssistant(taskProcessor: TaskProcessor,
                                codeHintGenerator: CodeHintGenerator,
                                textHintGenerator: TextHintGenerator
) : BaseAssistant(taskProcessor, codeHintGenerator, textHintGenerator) {
    // The whole task file is used instead of the given code, so the error can be located anywhere in it.
    override fun getUserCode(code: String): UserCode {
        // The code argument is never read here, so the result depends only on the current task
        // file text.
        return UserCode(taskProcessor.getFullTaskFileText())
    }

    /**
     * The user code here is the full task file text produced by getUserCode, not the code the
     * caller passed in.
     */
    override fun getCodeHintContext(userCode: UserCode): FixCompilationErrorCodeHintContext {
        return FixCompilationErrorCodeHintContext.create(taskProcessor, userCode)
    }

    override fun getTextHintContext(userCode: UserCode, codeHint: CodeHint?): TextHintContext {
        // With a code hint, the explanation describes that proposed fix; without one, a context
        // built from the user code alone is used instead.
        return if (codeHint != null) {
            CompilationErrorExplanationContext.create(taskProcessor, userCode, codeHint)
        } else {
            ExplainCompilationErrorFixContext.create(taskProcessor, userCode)
        }
    }

    /**
     * A retry gives the earlier text hint back, so the new code hint follows the fix it already
     * described.
     */
    override fun getRetryCodeHintContext(userCode: UserCode, textHint: TextHint): ApplyFixCompilationHintContext {
        return ApplyFixCompilationHintContext.create(taskProcessor, userCode, textHint)
    }
}
