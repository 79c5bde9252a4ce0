/*
 * Pairs a translated text with the language it is written in.
 */
package com.jetbrains.educational.translation.format

import com.jetbrains.educational.core.format.enum_.TranslationLanguage

data class TranslatedText(
  val language: TranslationLanguage,
  val text: String
)
