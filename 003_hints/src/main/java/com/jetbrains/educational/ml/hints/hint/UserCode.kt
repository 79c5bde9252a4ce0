package com.jetbrains.educational.ml.hints.hint

/**
 * This class is designed to be used as user's answer to respective educational task. It encapsulates code written by
 * user in the form of [String].
 */
@JvmInline
value class UserCode(val code: String)
