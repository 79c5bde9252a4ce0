package com.jetbrains.educational.ml.hints.hint

/**
 * This class is intended to provide hint to the user which includes code for some task/problem
 * in which user need help.
 *
 * @property code Hint given to user in the form of code to help user in some task / problem.
 */
data class CodeHint(
  val code: String,
) : Hint()
