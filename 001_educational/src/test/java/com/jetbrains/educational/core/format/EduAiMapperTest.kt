/*
 * Checks how the shared EduAiMapper.objectMapper handles JSON. Translation and terms responses
 * must be written and read back to equal objects, and the written form of a translation response
 * is pinned exactly. TaskEduId map keys must be written as bare numbers, and empty maps must be
 * left out. Ids, versions and task names must refuse zero, negative or blank values, including a
 * bad id that arrives as a JSON map key.
 */
package com.jetbrains.educational.core.format

import com.fasterxml.jackson.module.kotlin.readValue
import com.jetbrains.educational.core.exception.InvalidIdentifierException
import com.jetbrains.educational.core.format.domain.TaskEduId
import com.jetbrains.educational.core.format.domain.TaskName
import com.jetbrains.educational.core.format.enum_.TranslationLanguage
import com.jetbrains.educational.terms.format.CourseTermsResponse
import com.jetbrains.educational.terms.format.Term
import com.jetbrains.educational.terms.format.domain.TermsVersion
import com.jetbrains.educational.translation.format.CourseTranslationResponse
import com.jetbrains.educational.translation.format.TranslatedText
import com.jetbrains.educational.translation.format.domain.TranslationVersion
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import kotlin.test.assertEquals
import kotlin.test.assertFalse

class EduAiMapperTest {
  private val mapper = EduAiMapper.objectMapper

  @Test
  fun `translation and terms responses are written and read back`() {
    val translation = CourseTranslationResponse(
      TranslationVersion(2),
      TranslationLanguage.FRENCH,
      mapOf("7" to TranslatedText(TranslationLanguage.FRENCH, "Affichez bonjour")),
      mapOf("Lesson 1" to "Leçon 1")
    )
    val json = mapper.writeValueAsString(translation)
    // The expected text fixes the field order and writes FRENCH as its code "fr" rather than the
    // enum name. The task-description key "7" is kept as given.
    assertEquals(
      """{"version":2,"language":"fr","taskDescriptions":{"7":{"language":"fr","text":"Affichez bonjour"}},"itemNames":{"Lesson 1":"Leçon 1"}}""",
      json
    )
    // Reading the JSON back must give an object equal to the original, so nothing is lost in the
    // round trip.
    assertEquals(translation, mapper.readValue<CourseTranslationResponse>(json))

    val terms = CourseTermsResponse(TermsVersion(1), TranslationLanguage.SIMPLIFIED_CHINESE, mapOf("V" to listOf(Term("val", "a read-only variable"))))
    assertEquals(terms, mapper.readValue<CourseTermsResponse>(mapper.writeValueAsString(terms)))
  }

  @Test
  fun `id keys are bare numbers and empty values are left out`() {
    val json = mapper.writeValueAsString(mapOf(TaskEduId(42) to "Hello"))
    // A TaskEduId key is written as the plain number 42, not as a nested object, and the next line
    // reads it back into an equal key.
    assertEquals("""{"42":"Hello"}""", json)
    assertEquals(mapOf(TaskEduId(42) to "Hello"), mapper.readValue<Map<TaskEduId, String>>(json))

    // Both maps are empty on purpose, to check that empty fields are left out.
    val empty = mapper.writeValueAsString(CourseTranslationResponse(TranslationVersion(1), TranslationLanguage.ENGLISH, emptyMap(), emptyMap()))
    // Neither field name may appear anywhere in the written text. The JSON itself is the failure
    // message.
    assertFalse("taskDescriptions" in empty || "itemNames" in empty, empty)
  }

  @Test
  fun `ids, names and versions reject bad values`() {
    assertThrows<InvalidIdentifierException> { TaskEduId(0) }
    // The key -3 fails while the JSON is being read, with the same exception the constructor
    // throws, so the check also applies to keys read from JSON.
    assertThrows<InvalidIdentifierException> { mapper.readValue<Map<TaskEduId, String>>("""{"-3":"x"}""") }
    assertThrows<InvalidIdentifierException> { TranslationVersion(0) }
    assertThrows<InvalidIdentifierException> { TermsVersion(-1) }
    // A whitespace-only task name is refused with IllegalArgumentException, not with
    // InvalidIdentifierException like the ids and versions.
    assertThrows<IllegalArgumentException> { TaskName(" ") }
  }
}
