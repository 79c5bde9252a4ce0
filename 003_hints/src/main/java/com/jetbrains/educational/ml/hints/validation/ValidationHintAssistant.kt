package com.jetbrains.educational.ml.hints.validation

import com.jetbrains.educational.ml.core.exception.AiAssistantException
import com.jetbrains.educational.ml.hints.context.CompilationErrorHintsValidationUserContext
import com.jetbrains.educational.ml.hints.context.FeedbackTypeContext
import com.jetbrains.educational.ml.hints.context.HintsValidationUserContext
import com.jetbrains.educational.ml.hints.context.ValidationContext
import com.jetbrains.educational.ml.hints.generator.ValidationHintGenerator
import com.jetbrains.educational.ml.hints.processors.ValidationHintProcessor
import com.jetbrains.educational.ml.hints.prompt.HintsPromptProvider

/**
 * Assistant responsible for validating generated hints.
 *
 * This class coordinates the validation of generated hints across multiple different types of hints,
 * such as compilation error hints and code completion errors hints.
 */
class ValidationHintAssistant(
    private val validationHintProcessor: ValidationHintProcessor,
    private val validationHintGenerator: ValidationHintGenerator
) {
    /**
     * Processes a validation request for a specific hint by using the underlying hint generation system.
     *
     * The function wraps the logic inside a `runCatching` block so that any failures during this stage convert automatically to a [Result.Failure] type.
     * Exceptions are mapped to [com.jetbrains.educational.ml.core.exception.AiAssistantException] subclasses for consistency.
     *
     * Steps:
     * 1. Validates the given [context] to determine whether it is acceptable or not.
     * 2. Applies the [transform] function to the validated result.
     *
     * @param T The type that the [transform] function produces.
     * @param context Holds the initial data needed to validate the hint, e.g.:
     *  - User information
     *  - Task description
     *  - Codebase
     *  - Other metadata (varies by hint type)
     * @param transform A function that modifies the string result returned by hint verification into a [Result.Success] value of type `T`.
     *
     * @return A [Result] object that can be one of two values:
     *  - A [Result.Success] object that contains the transformed value if the process succeeds.
     *  - A [Result.Failure] object with an error message if the process fails.
     */
    private suspend fun <T : ValidationResponse> processHints(
        context: ValidationContext,
        transform: (text: String) -> T
    ): Result<T> {
        // Both the generator call and the transform run inside this block, so anything either one
        // throws becomes a failed Result. The throw in recoverCatching does not escape either: it
        // is caught again, and the Result holds the mapped AiAssistantException.
        return runCatching {
            val result = validationHintGenerator.validateHint(context)
            transform(result!!)
        }
            .recoverCatching { exception ->
                throw AiAssistantException.get(exception)
            }
    }

    /**
     * Processes a validation request for a specific code completion hint.
     */
    suspend fun processValidationHints(context: HintsValidationUserContext) : Result<ValidationOfHintsResponse> {
        // Anything create throws while reading the text surfaces as a failed Result, not as an
        // exception.
        return processHints(context) { result -> ValidationOfHintsResponse.create(result) }
    }

    /**
     * Processes a validation request for determining the type of hint.
     */
    suspend fun processValidationHintForItsType() : Result<TypeOfHintResponse> {
        // This context takes no caller input. It is built only from the fixed feedback criteria
        // and the processor.
        val context = FeedbackTypeContext.create(
            criterion = HintsPromptProvider.buildFeedbackCriteria(),
            processor = validationHintProcessor
        )
        // The constructor reference stores the raw generator text unparsed as feedbackType, so any
        // surrounding text the generator returns ends up in the response.
        return processHints(context, ::TypeOfHintResponse)
    }

    /**
     * Processes a validation request for a specific compilation error hint.
     */
    suspend fun processValidationCompilationErrorHints(context: CompilationErrorHintsValidationUserContext) : Result<ValidationOfCompilationErrorHintsResponse> {
        // Same as the other validations: a failure inside create is returned as a failed Result.
        return processHints(context) { result -> ValidationOfCompilationErrorHintsResponse.create(result) }
    }
}
