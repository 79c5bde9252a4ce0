package com.jetbrains.educational.core.format.domain

/**
 * Base for identifiers that satisfy the integer-based domain contract.
 */
sealed class StudyItemId : IntBasedDomain
