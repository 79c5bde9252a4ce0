/*
 * Checks TranslationLanguage lookups by region-qualified code, display label and Locale.
 * findByCode returns null for an unknown code, while getByCode and getByLocale throw
 * IllegalArgumentException.
 */
package com.jetbrains.educational.core.format.enum_

import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.util.Locale
import kotlin.test.assertEquals
import kotlin.test.assertNull

class TranslationLanguageTest {
  @Test
  fun `languages are found by code, label and locale`() {
    assertEquals(TranslationLanguage.SIMPLIFIED_CHINESE, TranslationLanguage.findByCode("zh-CN"))
    assertEquals(TranslationLanguage.TRADITIONAL_CHINESE, TranslationLanguage.findByLabel("Chinese (Traditional)"))
    assertEquals(TranslationLanguage.ENGLISH, TranslationLanguage.findByLabel("English"))
    assertEquals(TranslationLanguage.GERMAN, TranslationLanguage.getByLocale(Locale.GERMAN))
    assertEquals(TranslationLanguage.PORTUGUESE, TranslationLanguage.getByCode("pt-BR"))
  }

  @Test
  fun `unknown codes are refused`() {
    // A bare "pt" is not found even though "pt-BR" maps to PORTUGUESE, so the lookup does not fall
    // back from a bare language to a regional code.
    assertNull(TranslationLanguage.findByCode("pt"))
    assertThrows<IllegalArgumentException> { TranslationLanguage.getByCode("xx") }
    // Japanese has no entry, so getByLocale throws instead of returning a default.
    assertThrows<IllegalArgumentException> { TranslationLanguage.getByLocale(Locale.JAPANESE) }
  }
}
