/*
 * Groups a course translation's version and language with string-keyed translated task
 * descriptions and plain translated item names.
 */
package com.jetbrains.educational.translation.format

import com.jetbrains.educational.core.format.enum_.TranslationLanguage
import com.jetbrains.educational.translation.format.domain.TranslationVersion

data class CourseTranslationResponse(
  val version: TranslationVersion,
  val language: TranslationLanguage,
  val taskDescriptions: Map<String, TranslatedText>,
  val itemNames: Map<String, String>
)
