package com.jetbrains.educational.core.format.domain

/**
 * Contract for wrapper value objects that represent a single [value] property backed by [String].
 */
interface StringBasedDomain {
  /**
   * Name wrappers store their text here through the StudyItemName constructor.
   */
  val value: String
}
