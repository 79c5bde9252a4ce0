package com.jetbrains.educational.ml.hints.hint

/**
 * This class is intended to provide textual hint to the user on some task/problem
 * in which user need help.
 *
 * @property text Hint given to user in the form of text to help user in some task / problem.
 */
data class TextHint(
  val text: String,
) : Hint()
