package com.jetbrains.educational.ml.hints.context

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.jetbrains.educational.ml.core.context.Context

/**
 * Base context for validation requests that verify generated hints or feedback.
 *
 * This context differs from text-hints contexts: it encapsulates the information
 * needed to assess the quality of previously produced hints.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonSubTypes(
  JsonSubTypes.Type(value = CompilationErrorHintsValidationSystemContext::class),
  JsonSubTypes.Type(value = CompilationErrorHintsValidationUserContext::class),
  JsonSubTypes.Type(value = FeedbackTypeContext::class),
  JsonSubTypes.Type(value = HintsValidationSystemContext::class),
  JsonSubTypes.Type(value = HintsValidationUserContext::class),
)
/**
 * Serialized as a wrapper object keyed by type name, for example {"FeedbackTypeContext": {...}}. A
 * new implementation must be added to JsonSubTypes for reading to resolve it.
 */
sealed interface ValidationContext : Context
