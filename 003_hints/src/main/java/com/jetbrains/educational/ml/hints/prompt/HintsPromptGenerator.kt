package com.jetbrains.educational.ml.hints.prompt

import com.jetbrains.educational.ml.hints.context.ApplyFixCompilationHintContext
import com.jetbrains.educational.ml.hints.context.CodeHintContext
import com.jetbrains.educational.ml.hints.context.CompilationErrorExplanationContext
import com.jetbrains.educational.ml.hints.context.CompilationErrorHintsValidationUserContext
import com.jetbrains.educational.ml.hints.context.ExplainCompilationErrorFixContext
import com.jetbrains.educational.ml.hints.context.FeedbackTypeContext
import com.jetbrains.educational.ml.hints.context.FixCompilationErrorCodeHintContext
import com.jetbrains.educational.ml.hints.context.HintsValidationUserContext
import com.jetbrains.educational.ml.hints.context.ImplementNextStepCodeContext
import com.jetbrains.educational.ml.hints.context.ImprovementHintContext
import com.jetbrains.educational.ml.hints.context.StepByStepNextCodeStepContext
import com.jetbrains.educational.ml.hints.context.TaskCompletionGuidanceContext
import com.jetbrains.educational.ml.hints.context.TextHintContext
import com.jetbrains.educational.ml.hints.context.ValidationContext

/**
 * Generates prompts for various types of hints used in the educational process.
 *
 * This object provides static methods for creating different types of prompts based on the provided context.
 */
object HintsPromptGenerator {
    /**
     * Generates a code hint prompt based on the provided context.
     *
     * @param codeHintContext The context of the code hint to generate.
     * @return A CodeHintPrompt object containing the generated prompt.
     * @throws IllegalArgumentException if the provided context is invalid.
     */
    @JvmStatic
    fun generateCodeHintPrompt(codeHintContext: CodeHintContext): CodeHintPrompt {
        // Kotlin checks these is-arms top to bottom and the first match wins. Any CodeHintContext
        // subtype not listed falls to else and throws, so a new subtype needs its own arm here.
        return when (codeHintContext) {
            is ApplyFixCompilationHintContext -> HintsPromptProvider.buildApplyFixCompilationHintPrompt(codeHintContext)
            is FixCompilationErrorCodeHintContext -> HintsPromptProvider.buildFixCompilationErrorCodeHintPrompt(codeHintContext)
            is ImplementNextStepCodeContext -> HintsPromptProvider.buildImplementNextStepCodePrompt(codeHintContext)
            is StepByStepNextCodeStepContext -> HintsPromptProvider.buildStepByStepNextCodeStepPrompt(codeHintContext)
            else -> throw IllegalArgumentException("Invalid CodeHintContext")
        }
    }

    /**
     * Generates a text-based hint prompt based on the provided context.
     *
     * @param textHintContext The context of the text hint to generate.
     * @return A TextHintPrompt containing the generated prompt.
     * @throws IllegalArgumentException if the provided context is invalid.
     */
    @JvmStatic
    fun generateTextHintPrompt(textHintContext: TextHintContext): TextHintPrompt {
        // Same dispatch rule as for code hints: an unlisted TextHintContext subtype throws
        // IllegalArgumentException instead of producing a prompt.
        return when (textHintContext) {
            is CompilationErrorExplanationContext -> HintsPromptProvider.buildCompilationErrorExplanationPrompt(textHintContext)
            is ExplainCompilationErrorFixContext -> HintsPromptProvider.buildExplainCompilationErrorFixPrompt(textHintContext)
            is ImprovementHintContext -> HintsPromptProvider.buildCodeImprovementHintPrompt(textHintContext)
            is TaskCompletionGuidanceContext -> HintsPromptProvider.buildTaskCompletionGuidancePrompt(textHintContext)
            else -> throw IllegalArgumentException("Invalid TextHintContext")
        }
    }

    /**
     * Generates a validation prompt based on the provided context.
     *
     * @param validationContext The context of the validation hint to generate.
     * @return A ValidationHintPrompt containing the generated validation prompt.
     * @throws IllegalArgumentException if the provided context is invalid.
     */
    @JvmStatic
    fun generateValidationPrompts(validationContext: ValidationContext): ValidationHintPrompt {
        // Each arm pairs a system prompt with a user prompt, and unlisted ValidationContext
        // subtypes throw. FeedbackTypeContext is the only arm with a null systemPrompt, so users
        // of ValidationHintPrompt must handle a missing system prompt. The two system prompts take
        // no context argument and are rebuilt on every call.
        return when (validationContext) {
            is HintsValidationUserContext -> ValidationHintPrompt(
                validationHintSystemPrompt = HintsPromptProvider.buildHintsValidationSystemPrompt(),
                validationHintUserPrompt = HintsPromptProvider.buildHintsValidationUserPrompt(validationContext)
            )
            is FeedbackTypeContext -> ValidationHintPrompt(
                validationHintSystemPrompt = null,
                validationHintUserPrompt = HintsPromptProvider.buildFeedbackTypePrompt(validationContext)
            )
            is CompilationErrorHintsValidationUserContext -> ValidationHintPrompt(
                validationHintSystemPrompt = HintsPromptProvider.buildCompilationErrorHintsValidationSystemPrompt(),
                validationHintUserPrompt = HintsPromptProvider.buildCompilationErrorHintsValidationUserPrompt(validationContext)
            )
            else -> throw IllegalArgumentException("Invalid ValidationContext")
        }
    }
}
