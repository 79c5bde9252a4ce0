package com.jetbrains.educational.core.format.domain

import com.fasterxml.jackson.annotation.JsonValue

/**
 * Human-readable lesson name.
 *
 * @property value the raw string representation; must not be blank
 */
data class LessonName(
  /** Raw string representation of the lesson name. */
  @JsonValue
  override val value: String
) : StudyItemName(value) {
  init {
    // Whitespace-only names fail with IllegalArgumentException, unlike the id wrappers'
    // InvalidIdentifierException.
    require(value.isNotBlank()) {
      "Lesson name must not be blank"
    }
  }

  override fun toString() = "LessonName($value)"
}
