package com.jetbrains.educational.core.format.domain

/**
 * Base for names that satisfy the string-based domain contract.
 */
sealed class StudyItemName(override val value: String) : StringBasedDomain
