package com.jetbrains.educational.ml.hints.prompt

import com.fasterxml.jackson.core.type.TypeReference
import com.jetbrains.educational.ml.core.context.Context
import com.jetbrains.educational.ml.core.prompt.PromptProvider
import com.jetbrains.educational.ml.hints.context.ApplyFixCompilationHintContext
import com.jetbrains.educational.ml.hints.context.CodeHintContext
import com.jetbrains.educational.ml.hints.context.CompilationErrorExplanationContext
import com.jetbrains.educational.ml.hints.context.CompilationErrorHintsValidationSystemContext
import com.jetbrains.educational.ml.hints.context.CompilationErrorHintsValidationUserContext
import com.jetbrains.educational.ml.hints.context.ExplainCompilationErrorFixContext
import com.jetbrains.educational.ml.hints.context.FeedbackTypeContext
import com.jetbrains.educational.ml.hints.context.FixCompilationErrorCodeHintContext
import com.jetbrains.educational.ml.hints.context.HintsValidationSystemContext
import com.jetbrains.educational.ml.hints.context.HintsValidationUserContext
import com.jetbrains.educational.ml.hints.context.ImplementNextStepCodeContext
import com.jetbrains.educational.ml.hints.context.ImprovementHintContext
import com.jetbrains.educational.ml.hints.context.StepByStepNextCodeStepContext
import com.jetbrains.educational.ml.hints.context.TaskCompletionGuidanceContext
import com.jetbrains.educational.ml.hints.context.TestFailureContext
import com.jetbrains.educational.ml.hints.context.TextHintContext
import com.jetbrains.educational.ml.hints.context.ValidationContext

/**
 * Responsible for generating prompts used for various hint-related interactions.
 * This object provides functionality for creating different types of prompts based on the provided context.
 */
object HintsPromptProvider : PromptProvider() {
    /**
     * Extracts and returns the first data map from the provided context.
     *
     * @param context The input context object used to extract data.
     * @return The first map of data if available, or an empty map otherwise.
     */
    override fun data(context: Context): Map<String, Any> {
        // Only these four context families yield template variables; any other Context renders
        // with an empty map.
        return if (context is CodeHintContext || context is TextHintContext ||
            context is ValidationContext || context is TestFailureContext) {
            // Jackson serializes the context to an object whose property values must each convert
            // to a map, or convertValue throws IllegalArgumentException. Only the first property's
            // map is kept, in serialization order, and the rest are dropped: {"a": {"x": 1}, "b":
            // {...}} gives {"x": 1}. A context with no properties gives an empty map.
            objectMapper.convertValue(
                context,
                object : TypeReference<Map<String, Map<String, Any>>>() {}
            ).values.firstOrNull() ?: emptyMap()
        } else {
            emptyMap()
        }
    }

    /**
     * Builds a prompt for a specific code hint context indicating
     * the application of a fix for compilation errors.
     *
     * @param context The context containing details about the code
     * and tests in an attempt to fix compilation errors.
     * @return A CodeHintPrompt object containing the generated prompt
     * and user code from the context.
     */
    fun buildApplyFixCompilationHintPrompt(context: ApplyFixCompilationHintContext): CodeHintPrompt {
        // The code field is the context's userCode as passed in, not anything taken from the
        // rendered template; all four code hint builders use this same pairing.
        return CodeHintPrompt(
            value = process(HintsPromptTemplate.APPLY_FIX_COMPILATION_HINT_PROMPT_TEMPLATE, context),
            code = context.userCode
        )
    }

    /**
     * Builds a CodeHintPrompt to suggest fixes for a compilation error encountered during code execution.
     *
     * @param context The context containing details about the compilation error, including user code and test results.
     * @return A CodeHintPrompt object containing the generated prompt and the user code.
     */
    fun buildFixCompilationErrorCodeHintPrompt(context: FixCompilationErrorCodeHintContext): CodeHintPrompt {
        return CodeHintPrompt(
            value = process(HintsPromptTemplate.FIX_COMPILATION_ERROR_CODE_HINT_PROMPT_TEMPLATE, context),
            code = context.userCode
        )
    }

    /**
     * Builds a code hint prompt for implementing the next step in the user's code.
     *
     * @param context The context containing information about the programming language, task description, theory text, user code, and test failure context.
     * @return A data class containing the generated prompt and the updated user code.
     */
    fun buildImplementNextStepCodePrompt(context: ImplementNextStepCodeContext): CodeHintPrompt {
        return CodeHintPrompt(
            value = process(HintsPromptTemplate.IMPLEMENT_NEXT_STEP_CODE_PROMPT_TEMPLATE, context),
            code = context.userCode
        )
    }

    /**
     * Builds a prompt for generating a step-by-step code hint for the next step in the code implementation.
     *
     * @param context The context containing information about the current problem, user's code, and other relevant details.
     * @return A data class containing the generated prompt and the user's code.
     */
    fun buildStepByStepNextCodeStepPrompt(context: StepByStepNextCodeStepContext): CodeHintPrompt {
        return CodeHintPrompt(
            value = process(HintsPromptTemplate.STEP_BY_STEP_NEXT_CODE_STEP_PROMPT_TEMPLATE, context),
            code = context.userCode
        )
    }

    /**
     * Builds a code improvement hint prompt based on the provided context.
     *
     * @param context The context containing information about the current user code and related details.
     * @return The generated code improvement hint prompt.
     */
    fun buildCodeImprovementHintPrompt(context: ImprovementHintContext): TextHintPrompt {
        // Text hints carry only the rendered prompt, with no code attached.
        return TextHintPrompt(process(HintsPromptTemplate.CODE_IMPROVEMENT_HINT_PROMPT_TEMPLATE, context))
    }

    /**
     * Builds a prompt for a compilation error explanation text hint based on the given context.
     *
     * @param context The compilation error explanation context containing details about the user code.
     * @return The generated compilation error explanation prompt.
     */
    fun buildCompilationErrorExplanationPrompt(context: CompilationErrorExplanationContext): TextHintPrompt {
        return TextHintPrompt(process(HintsPromptTemplate.COMPILATION_ERROR_EXPLANATION_PROMPT_TEMPLATE, context))
    }

    /**
     * Builds a prompt for explaining how to fix a compilation error based on the given context.
     *
     * @param context The context containing information about the compilation error and the code to be fixed.
     * @return The explanation prompt for fixing the compilation error.
     */
    fun  buildExplainCompilationErrorFixPrompt(context: ExplainCompilationErrorFixContext): TextHintPrompt {
        // The text hint builders differ only in which template they render with the given context.
        return TextHintPrompt(process(HintsPromptTemplate.EXPLAIN_COMPILATION_ERROR_FIX_PROMPT_TEMPLATE, context))
    }

    /**
     * Builds a task completion guidance prompt based on the provided context.
     *
     * @param context The context containing the programming language, task description, theory text, and user code.
     * @return The task completion guidance prompt.
     */
    fun buildTaskCompletionGuidancePrompt(context: TaskCompletionGuidanceContext): TextHintPrompt {
        return TextHintPrompt(process(HintsPromptTemplate.TASK_COMPLETION_GUIDANCE_PROMPT_TEMPLATE, context))
    }

    /**
     * Constructs a block of text containing test failure details based on the provided context.
     *
     * @param context The context containing test failure information, such as the programming language,
     *                testing framework libraries, code, and stdout snippet.
     * @return A formatted string representation of test failure details, or an empty string if the context is null.
     */
    fun buildTestFailureDetailsBlock(context: TestFailureContext?): String {
        // A null context yields an empty string rather than null, so the block can be concatenated
        // into a larger prompt without a check. The template is processed only when a context is
        // present.
        return context?.let {
            process(HintsPromptTemplate.TEST_FAILURE_DETAILS_BLOCK_TEMPLATE, it)
        } ?: ""
    }

    /**
     * Builds a system prompt for the hints validation process.
     *
     * @return The system prompt for hints validation.
     */
    fun buildHintsValidationSystemPrompt(): ValidationHintSystemPrompt {
        // The criteria template is rendered first, with no context, and its text becomes the
        // criteria field of the system context; the outer template then renders with that. Nothing
        // here is cached, so both templates are processed on every call.
        return process(
            HintsPromptTemplate.HINTS_VALIDATION_SYSTEM_PROMPT_TEMPLATE,
            HintsValidationSystemContext(
                validationHintsCriteria = process(HintsPromptTemplate.VALIDATION_HINTS_CRITERIA_TEMPLATE)
            )
        ).let { ValidationHintSystemPrompt(it) }
    }

    /**
     * Builds a system prompt specifically for validating compilation error hints.
     *
     * @return The generated system prompt.
     */
    fun buildCompilationErrorHintsValidationSystemPrompt(): ValidationHintSystemPrompt {
        // Same two-step rendering as the general validation system prompt, but with the
        // compilation-error criteria template.
        return process(
            HintsPromptTemplate.COMPILATION_ERROR_HINTS_VALIDATION_SYSTEM_PROMPT_TEMPLATE,
            CompilationErrorHintsValidationSystemContext(
                validationCompilationErrorHintsCriteria = process(HintsPromptTemplate.VALIDATION_COMPILATION_ERROR_HINTS_CRITERIA_TEMPLATE)
            )
        ).let { ValidationHintSystemPrompt(it) }
    }

    /**
     * Builds a user prompt for validating hints based on the given context.
     *
     * @param context The context containing necessary information for generating the validation prompt.
     * @return The generated validation prompt.
     */
    fun buildHintsValidationUserPrompt(context: HintsValidationUserContext): ValidationHintUserPrompt {
        // Wraps the rendered text as the user half of a validation prompt pair.
        return ValidationHintUserPrompt(process(HintsPromptTemplate.HINTS_VALIDATION_USER_PROMPT_TEMPLATE, context))
    }

    /**
     * Builds a feedback type prompt based on the provided feedback type context.
     *
     * @param context The context containing all necessary data for formatting the feedback prompt.
     * @return A fully rendered feedback type prompt.
     */
    fun buildFeedbackTypePrompt(context: FeedbackTypeContext): ValidationHintUserPrompt {
        // HintsPromptGenerator pairs this user prompt with a null system prompt.
        return ValidationHintUserPrompt(process(HintsPromptTemplate.FEEDBACK_TYPE_PROMPT_TEMPLATE, context))
    }

    /**
     * Builds a user validation prompt focused on compilation error hints.
     *
     * @param context The context containing compilation error hint validation details.
     * @return The generated user prompt for compilation error validation.
     */
    fun buildCompilationErrorHintsValidationUserPrompt(context: CompilationErrorHintsValidationUserContext): ValidationHintUserPrompt {
        return ValidationHintUserPrompt(process(HintsPromptTemplate.COMPILATION_ERROR_HINTS_VALIDATION_USER_PROMPT_TEMPLATE, context))
    }

    /**
     * Generates a feedback criteria string by processing a specific template.
     *
     * @return A string containing the processed feedback criteria.
     */
    internal fun buildFeedbackCriteria(): String {
        // Rendered without a context, like the validation criteria templates; being internal, it
        // is callable only within this module.
        return process(HintsPromptTemplate.FEEDBACK_TYPE_CRITERION_TEMPLATE)
    }
}
