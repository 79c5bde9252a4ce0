package com.jetbrains.educational.ml.hints.prompt

import com.jetbrains.educational.ml.core.prompt.PromptTemplate

/**
 * Represents the enumeration of prompt templates used in hint generation for programming tasks.
 *
 * This enum defines various templates for generating hints, validations, feedback types, and associated components.
 * Each entry is associated with a unique file name from which the corresponding template content is fetched.
 */
enum class HintsPromptTemplate(override val fileName: String) : PromptTemplate {
    /**
     * Each constant is bound to one template file by name; the provider refers to entries by
     * constant, so renaming a file means changing only its string here, while renaming a constant
     * breaks its callers.
     */
    APPLY_FIX_COMPILATION_HINT_PROMPT_TEMPLATE("ApplyFixCompilationHintPrompt.ftl"),
    CODE_IMPROVEMENT_HINT_PROMPT_TEMPLATE("CodeImprovementHintPrompt.ftl"),
    COMPILATION_ERROR_EXPLANATION_PROMPT_TEMPLATE("CompilationErrorExplanationPrompt.ftl"),
    COMPILATION_ERROR_HINTS_VALIDATION_SYSTEM_PROMPT_TEMPLATE("CompilationErrorHintsValidationSystemPrompt.ftl"),
    COMPILATION_ERROR_HINTS_VALIDATION_USER_PROMPT_TEMPLATE("CompilationErrorHintsValidationUserPrompt.ftl"),
    EXPLAIN_COMPILATION_ERROR_FIX_PROMPT_TEMPLATE("ExplainCompilationErrorFixPrompt.ftl"),
    FEEDBACK_TYPE_CRITERION_TEMPLATE("FeedbackTypeCriterion.ftl"),
    FEEDBACK_TYPE_PROMPT_TEMPLATE("FeedbackTypePrompt.ftl"),
    FIX_COMPILATION_ERROR_CODE_HINT_PROMPT_TEMPLATE("FixCompilationErrorCodeHintPrompt.ftl"),
    HINTS_VALIDATION_SYSTEM_PROMPT_TEMPLATE("HintsValidationSystemPrompt.ftl"),
    HINTS_VALIDATION_USER_PROMPT_TEMPLATE("HintsValidationUserPrompt.ftl"),
    IMPLEMENT_NEXT_STEP_CODE_PROMPT_TEMPLATE("ImplementNextStepCodePrompt.ftl"),
    STEP_BY_STEP_NEXT_CODE_STEP_PROMPT_TEMPLATE("StepByStepNextCodeStepPrompt.ftl"),
    TASK_COMPLETION_GUIDANCE_PROMPT_TEMPLATE("TaskCompletionGuidancePrompt.ftl"),
    /**
     * A fragment rather than a full prompt; an empty string takes its place when there is no test
     * failure context.
     */
    TEST_FAILURE_DETAILS_BLOCK_TEMPLATE("TestFailureDetailsBlock.ftl"),
    /**
     * Rendered with no context and inserted as the criteria field of a validation system prompt.
     */
    VALIDATION_COMPILATION_ERROR_HINTS_CRITERIA_TEMPLATE("ValidationCompilationErrorHintsCriteria.ftl"),
    VALIDATION_HINTS_CRITERIA_TEMPLATE("ValidationHintsCriteria.ftl")
}
