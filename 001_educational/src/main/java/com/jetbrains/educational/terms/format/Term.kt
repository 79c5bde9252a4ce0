package com.jetbrains.educational.terms.format

/**
 * Term and its definition
 *
 * @property value the value of the term.
 * @property definition the definition of the term.
 */
data class Term(val value: String, val definition: String)
