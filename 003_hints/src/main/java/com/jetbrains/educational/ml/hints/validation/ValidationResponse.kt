package com.jetbrains.educational.ml.hints.validation

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

sealed interface ValidationResponse {
  companion object {
    /**
     * Creates a specific [ValidationResponse] object from the text without markdown quotes.
     *
     * @param text the text, may contain markdown quotes
     * @param classType the class of the response to create
     * @return the new [ValidationResponse] object
     * @throws IllegalStateException if the text has invalid response format
     */
    fun <T : ValidationResponse> create(text: String, classType: Class<T>): T = runCatching {
      // Strips an optional markdown code fence around the response
      val unquotedText = Regex("^(```\\w*)?(.*?)(```)?$", RegexOption.DOT_MATCHES_ALL)
        .matchEntire(text)?.groups?.get(2)?.value ?: text
      // Every property is a non-null String, so a missing JSON field makes this read fail.
      jacksonObjectMapper().readValue(unquotedText, classType)
    }.onFailure {
      // Throws IllegalStateException here, so callers see that type, with the Jackson exception
      // as its cause.
      throw IllegalStateException("Failed to parse validation of hints response $text", it)
    }.getOrThrow()
  }
}
