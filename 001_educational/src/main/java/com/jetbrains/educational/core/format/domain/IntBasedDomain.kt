package com.jetbrains.educational.core.format.domain

/**
 * Contract for wrapper value objects that represent a single [value] property backed by [Int].
 */
interface IntBasedDomain {
  /**
   * EduAiMapper writes this as the JSON map key text, e.g. "42".
   */
  val value: Int
}
