package com.jetbrains.educational.ml.hints.assistant

import com.jetbrains.educational.ml.hints.context.ImplementNextStepCodeContext
import com.jetbrains.educational.ml.hints.context.ImprovementHintContext
import com.jetbrains.educational.ml.hints.context.StepByStepNextCodeStepContext
import com.jetbrains.educational.ml.hints.context.TaskCompletionGuidanceContext
import com.jetbrains.educational.ml.hints.context.TextHintContext
import com.jetbrains.educational.ml.hints.generator.CodeHintGenerator
import com.jetbrains.educational.ml.hints.generator.TextHintGenerator
import com.jetbrains.educational.ml.hints.hint.CodeHint
import com.jetbrains.educational.ml.hints.hint.TextHint
import com.jetbrains.educational.ml.hints.hint.UserCode
import com.jetbrains.educational.ml.hints.processors.TaskProcessor

/**
 * The NoCompilationErrorAssistant is responsible for managing hints when no compilation errors occur.
 * Its primary function is to guide users towards completing the task.
 *
 * Key responsibilities:
 * 1. Suggest the next code step towards the solution.
 * 2. Offer suggestions for code improvement.
 * 3. Give guidance on completing the task.
 */
class NoCompilationErrorAssistant(taskProcessor: TaskProcessor,
                                  codeHintGenerator: CodeHintGenerator,
                                  textHintGenerator: TextHintGenerator
) : BaseAssistant(taskProcessor, codeHintGenerator, textHintGenerator) {
    /**
     * Unlike the compilation-error case, the passed code is used as is rather than replaced by the
     * full task file text.
     */
    override fun getUserCode(code: String): UserCode {
        return UserCode(code)
    }

    override fun getCodeHintContext(userCode: UserCode): StepByStepNextCodeStepContext {
        return StepByStepNextCodeStepContext.create(taskProcessor, userCode)
    }

    override fun getTextHintContext(userCode: UserCode, codeHint: CodeHint?): TextHintContext {
        // With a code hint, the text hint builds on that suggested step; without one, it falls
        // back to general guidance on completing the task.
        return if (codeHint != null) {
            ImprovementHintContext.create(taskProcessor, userCode, codeHint)
        } else {
            TaskCompletionGuidanceContext.create(taskProcessor, userCode)
        }
    }

    /**
     * A retry turns the previous text hint into a new code hint that implements the step it
     * described.
     */
    override fun getRetryCodeHintContext(userCode: UserCode, textHint: TextHint): ImplementNextStepCodeContext {
        return ImplementNextStepCodeContext.create(taskProcessor, userCode, textHint)
    }
}
