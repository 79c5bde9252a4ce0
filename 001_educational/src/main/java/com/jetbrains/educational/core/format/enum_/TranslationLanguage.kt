package com.jetbrains.educational.core.format.enum_

import com.fasterxml.jackson.annotation.JsonValue
import java.util.Locale

/**
 * Enum of languages that we have translations for
 */
enum class TranslationLanguage(code: String, val label: String) {
    /**
     * Code and label come from the Locale here: "en" and "English".
     */
    ENGLISH(Locale.ENGLISH),

    /**
     * The label is set by hand because both Chinese locales have the display language "Chinese",
     * which would make findByLabel return only the first one. The tag is "zh-CN".
     */
    SIMPLIFIED_CHINESE(Locale.SIMPLIFIED_CHINESE.toLanguageTag(), "Chinese (Simplified)"),

    TRADITIONAL_CHINESE(Locale.TRADITIONAL_CHINESE.toLanguageTag(), "Chinese (Traditional)"),

    SPANISH("es", "Spanish"),

    RUSSIAN("ru", "Russian"),

    FRENCH(Locale.FRENCH),

    /**
     * Codes match exactly, so "pt-BR" is found but a plain "pt" is not.
     */
    PORTUGUESE("pt-BR", "Portuguese (Brazil)"),

    GERMAN(Locale.GERMAN),

    POLAND("pl", "Polish"),

    KOREAN(Locale.KOREAN),

    TURKISH("tr", "Turkish");

    /**
     * Lookups by code are exact and case-sensitive. Codes must stay unique, or associateBy keeps
     * only the last entry with that code.
     */
    companion object {
        /**
         * A cache for fast access to the relation between a languages' [code] and [TranslationLanguage] enumeration entry
         */
        private val codeToLanguage: Map<String, TranslationLanguage> = TranslationLanguage.entries.associateBy { it.code }
        /**
         * Finds an instance of [TranslationLanguage] by the language [code]
         *
         * @param code the language code.
         */
        fun findByCode(code: String): TranslationLanguage? = codeToLanguage[code]

        /**
         * Finds an instance of [TranslationLanguage] by the language [label]
         *
         * @param label the language label.
         */
        fun findByLabel(label: String): TranslationLanguage? = TranslationLanguage.entries.firstOrNull { it.label == label }

        /**
         * Finds an instance of [TranslationLanguage] by the language [code]
         *
         * @param code the language code.
         * @throws IllegalArgumentException if the language with the passed [code] isn't stored as an instance of [TranslationLanguage]
         */
        fun getByCode(code: String): TranslationLanguage =
            findByCode(code) ?: throw IllegalArgumentException("Language with \"$code\" code isn't supported")

        /**
         * Finds an instance of [TranslationLanguage] by the language [locale]
         *
         * @param locale the language [Locale].
         * @throws IllegalArgumentException if the language with the passed [locale] isn't stored as an instance of [TranslationLanguage]
         */
        fun getByLocale(locale: Locale): TranslationLanguage =
            getByCode(locale.toLanguageTag())
    }

    /**
     * JSON reads and writes the code, not the enum name or the label from toString.
     */
    @field:JsonValue
    val code: String

    init {
        this.code = code
    }

    /**
     * Initializes the language entry's [code] from the [locale] using [toLanguageTag][Locale.toLanguageTag]
     */
    constructor(locale: Locale) : this(locale.toLanguageTag(), locale.getDisplayLanguage(Locale.ENGLISH))

    /**
     * @return the [label] displayed to the end user
     */
    override fun toString(): String = label
}
