package com.jetbrains.educational.core.format.domain

import com.fasterxml.jackson.annotation.JsonValue

/**
 * Human-readable task name.
 *
 * @property value the raw string representation; must not be blank
 */
data class TaskName(
  /** Raw string representation of the task name. */
  @JsonValue
  override val value: String
) : StudyItemName(value) {
  init {
    // Whitespace-only names fail with IllegalArgumentException, not InvalidIdentifierException.
    require(value.isNotBlank()) {
      "Task name must not be blank"
    }
  }

  override fun toString() = "TaskName($value)"
}
