package com.jetbrains.educational.core.format.domain

import com.fasterxml.jackson.annotation.JsonValue
import com.jetbrains.educational.core.exception.InvalidIdentifierException

/**
 * Strongly-typed wrapper for section identifiers.
 *
 * @property value the raw integer identifier; must be positive
 */
data class SectionEduId(
  /** Raw integer identifier for this section. */
  @JsonValue
  override val value: Int
) : StudyItemId() {
  init {
    // Zero and negative values are rejected at construction, including during JSON deserialization
    // of ids or keys.
    if (value <= 0) {
      throw InvalidIdentifierException("Section ID must be greater than 0")
    }
  }

  /**
   * Overrides the data class default so logs show only the number.
   */
  override fun toString() = "SectionEduId($value)"
}
