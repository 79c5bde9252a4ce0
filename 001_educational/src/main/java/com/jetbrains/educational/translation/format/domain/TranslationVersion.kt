/*
 * Wraps a positive integer as a translation version, ordered by that integer and serialized by
 * Jackson as the bare number.
 */
package com.jetbrains.educational.translation.format.domain

import com.fasterxml.jackson.annotation.JsonValue
import com.jetbrains.educational.core.exception.InvalidIdentifierException
import com.jetbrains.educational.core.format.domain.IntBasedDomain

/**
 * Represents the version of translated (localized) descriptions for a course
 */
data class TranslationVersion(
  @field:JsonValue
  override val value: Int,
) : IntBasedDomain, Comparable<TranslationVersion> {

  init {
    // Zero and negatives are rejected at construction, so every instance, including copies, holds
    // a value of at least 1.
    if (value <= 0) {
      throw InvalidIdentifierException("Translation version must be greater than 0")
    }
  }

  override fun compareTo(other: TranslationVersion): Int = value.compareTo(other.value)

  override fun toString(): String {
    return "TranslationVersion($value)"
  }
}
