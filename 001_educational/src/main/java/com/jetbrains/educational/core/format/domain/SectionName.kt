package com.jetbrains.educational.core.format.domain

import com.fasterxml.jackson.annotation.JsonValue

/**
 * Human-readable section name.
 *
 * @property value the raw string representation; must not be blank
 */
data class SectionName(
  /** Raw string representation of the section name. */
  @JsonValue
  override val value: String
) : StudyItemName(value) {
  init {
    // Whitespace-only names fail with IllegalArgumentException, unlike the id wrappers'
    // InvalidIdentifierException.
    require(value.isNotBlank()) {
      "Section name must not be blank"
    }
  }

  override fun toString() = "SectionName($value)"
}
