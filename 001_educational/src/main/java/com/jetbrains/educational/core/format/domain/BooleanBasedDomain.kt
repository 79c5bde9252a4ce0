package com.jetbrains.educational.core.format.domain

/**
 * Contract for wrapper value objects that represent a single [value] property backed by [Boolean].
 */
interface BooleanBasedDomain {
  /**
   * Single wrapped flag; this contract sets no constraint on it.
   */
  val value: Boolean
}
