package com.jetbrains.educational.core.format.domain

import com.fasterxml.jackson.annotation.JsonValue
import com.jetbrains.educational.core.exception.InvalidIdentifierException

/**
 * Strongly-typed wrapper for task identifiers.
 *
 * @property value the raw integer identifier; must be positive
 */
data class TaskEduId(
  /** Raw integer identifier for this task. */
  @JsonValue
  override val value: Int
) : StudyItemId() {
  init {
    // Zero and negative values fail here, so deserializing such an id or key fails too.
    if (value <= 0) {
      throw InvalidIdentifierException("Task ID must be greater than 0")
    }
  }

  /**
   * Overrides the data class default so logs show only the number.
   */
  override fun toString() = "TaskEduId($value)"
}
