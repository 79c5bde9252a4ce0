package com.jetbrains.educational.terms.format.domain

import com.fasterxml.jackson.annotation.JsonValue
import com.jetbrains.educational.core.exception.InvalidIdentifierException
import com.jetbrains.educational.core.format.domain.IntBasedDomain

/**
 * Version of the course terms.
 *
 * @property value the terms version value.
 * @throws [InvalidIdentifierException] if the terms version is lower or equal to zero.
 */
data class TermsVersion(@JsonValue override val value: Int) : IntBasedDomain, Comparable<TermsVersion> {
    /**
     * Versions start at 1, so zero or negative input fails at construction.
     */
    init {
        if (value <= 0) throw InvalidIdentifierException("Terms version must be greater than 0")
    }

    /**
     * Orders numerically, so TermsVersion(2) < TermsVersion(10).
     */
    override fun compareTo(other: TermsVersion): Int {
        return value.compareTo(other.value)
    }

    override fun toString(): String {
        return "TermsVersion($value)"
    }
}
