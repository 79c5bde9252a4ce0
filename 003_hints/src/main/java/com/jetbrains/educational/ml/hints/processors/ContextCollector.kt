package com.jetbrains.educational.ml.hints.processors

/**
 * Provides methods for collecting contextual information for hints generation.
 *
 * This interface defines access points to retrieve various types of textual and code-related data necessary to produce meaningful hints.
 * Parsed hint represents cleaned and preprocessed information from hints list
 */
interface ContextCollector {

    /**
     * Returns a string representation of the user's submission, or null if there are no submissions.
     */
    fun getSubmissionTextRepresentation(): String?

    /**
     * Returns a string representation of the full task file text.
     */
    fun getFullTaskFileText(): String

    /**
     * Returns a string representation of the task description.
     */
    fun getTaskTextRepresentation(): String

    /**
     * Returns a list of hints associated with the task.
     */
    fun getHintsTextRepresentation(): List<String>

    /**
     * Returns a string representation of the theory relevant to the task.
     */
    fun getTheoryTextRepresentation(): String

    /**
     * Returns a list of function names extracted from the task declaration, or null if not available.
     */
    fun getFunctionsFromTask(): List<String>?

    /**
     * Retrieves a list of function code strings from the author's solution.
     */
    fun getFunctionsSetStrFromAuthorSolution(): List<String>?

    /**
     * Returns a list of string literals (both single and multiline) extracted from the task declaration.
     */
    fun getStringsFromTask(): List<String>

    /**
     * Retrieves a list of string values from the author's solution.
     */
    fun getStringsFromAuthorSolution(): List<String>?

    /**
     * Returns the lowercase display name of the programming language used in the task.
     */
    fun getLowercaseLanguageDisplayName(): String
}
