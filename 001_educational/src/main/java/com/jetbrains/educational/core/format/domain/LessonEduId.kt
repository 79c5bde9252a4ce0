package com.jetbrains.educational.core.format.domain

import com.fasterxml.jackson.annotation.JsonValue
import com.jetbrains.educational.core.exception.InvalidIdentifierException

/**
 * Strongly-typed wrapper for lesson identifiers.
 *
 * @property value the raw integer identifier; must be positive
 */
data class LessonEduId(
  /** Raw integer identifier for this lesson. */
  @JsonValue
  override val value: Int
) : StudyItemId() {
  init {
    // Zero and negative values fail here, so deserializing such an id or key fails too.
    if (value <= 0) {
      throw InvalidIdentifierException("Lesson ID must be greater than 0")
    }
  }

  /**
   * Overrides the data class default so logs show only the number.
   */
  override fun toString() = "LessonEduId($value)"
}
