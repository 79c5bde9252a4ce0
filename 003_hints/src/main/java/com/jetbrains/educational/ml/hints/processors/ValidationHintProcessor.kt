package com.jetbrains.educational.ml.hints.processors

/**
 * Provides methods for retrieving data related to hint validation and user feedback.
 */
interface ValidationHintProcessor {

    /**
     * Returns the lowercase display name of the programming language used in the task.
     */
    fun getLowercaseLanguageDisplayName(): String

    /**
     * Returns a text hint provided for the user's attempt in the task.
     */
    fun getTextHint(): String

    /**
     * Returns a code snippet hint provided for the user's attempt in the task.
     */
    fun getCodeHint(): String

    /**
     * Returns error details as a string, containing information about errors in the user's attempt
     */
    fun getErrorDetails(): String

    /**
     * Returns the current code in the user's current attempt.
     */
    fun getUserCode(): String

    /**
     * Returns the description of the task related to the user's current attempt.
     */
    fun getTaskDescription(): String
}
