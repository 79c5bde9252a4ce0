/*
 * Builds one shared Jackson mapper that is created lazily on first access. It omits null and empty
 * values, and it reads and writes task, lesson and section identifiers used as map keys as their
 * plain integer text. A private module pairs a key serializer and a key deserializer for each
 * identifier type.
 */
package com.jetbrains.educational.core.format

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.KeyDeserializer
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.jetbrains.educational.core.format.domain.IntBasedDomain
import com.jetbrains.educational.core.format.domain.LessonEduId
import com.jetbrains.educational.core.format.domain.SectionEduId
import com.jetbrains.educational.core.format.domain.TaskEduId
import kotlin.reflect.KClass

object EduAiMapper {
  /**
   * Unified Jackson mapper for all EduAi communications.
   *
   * Features:
   * - Excludes null and empty fields during serialization
   * - Serializes integer-based identifiers used as map keys by their raw value
   */
  val objectMapper: ObjectMapper by lazy {
    jacksonObjectMapper()
      .setSerializationInclusion(JsonInclude.Include.NON_NULL) // Exclude nulls
      .setSerializationInclusion(JsonInclude.Include.NON_EMPTY) // Exclude empty values
      .registerModule(IntBasedKeyDomainModule())
  }

  private class IntBasedKeyDomainModule : SimpleModule() {
    init {
      registerIntBasedKeySerializers(TaskEduId::class, ::TaskEduId)
      registerIntBasedKeySerializers(LessonEduId::class, ::LessonEduId)
      registerIntBasedKeySerializers(SectionEduId::class, ::SectionEduId)
    }

    /**
     * Registers both directions for one type, so a map keyed by that type survives a round trip;
     * ctor rebuilds the wrapper from the parsed integer.
     */
    private fun <T : IntBasedDomain> registerIntBasedKeySerializers(clazz: KClass<T>, ctor: (Int) -> T) {
      // Anonymous subclasses are needed because both base classes are abstract.
      addKeySerializer(clazz.java, object : IntBasedJsonKeySerializer<T>() {})
      addKeyDeserializer(clazz.java, object : IntBasedJsonKeyDeserializer<T>(ctor) {})
    }

    private abstract class IntBasedJsonKeyDeserializer<T : IntBasedDomain>(private val fromValue: (Int) -> T) : KeyDeserializer() {
      override fun deserializeKey(key: String, ctxt: DeserializationContext): T {
        // Parses the key text, so "7" becomes TaskEduId(7); non-numeric text throws
        // NumberFormatException, and "0" or negatives throw InvalidIdentifierException from the
        // constructor.
        return fromValue(key.toInt())
      }
    }

    private abstract class IntBasedJsonKeySerializer<T : IntBasedDomain> : JsonSerializer<T>() {
      override fun serialize(value: T, gen: JsonGenerator, serializers: SerializerProvider) {
        // Writes the wrapped integer as the field name, so TaskEduId(7) used as a key becomes "7".
        gen.writeFieldName(value.value.toString())
      }
    }
  }
}
