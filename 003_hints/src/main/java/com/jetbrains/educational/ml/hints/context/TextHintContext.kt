package com.jetbrains.educational.ml.hints.context

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.jetbrains.educational.ml.core.context.Context

/**
 * Base context for text-based hint generation requests.
 *
 * This sealed hierarchy defines all possible contexts used to construct
 * prompts for hint generation. Each implementation
 * represents a distinct hint scenario supported by the system.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonSubTypes(
  JsonSubTypes.Type(value = CompilationErrorExplanationContext::class),
  JsonSubTypes.Type(value = ExplainCompilationErrorFixContext::class),
  JsonSubTypes.Type(value = ImprovementHintContext::class),
  JsonSubTypes.Type(value = TaskCompletionGuidanceContext::class),
)
/**
 * Every implementation must also be listed in JsonSubTypes. Jackson resolves the wrapper-object
 * type name only from that list, so an unlisted context could not be read back.
 */
sealed interface TextHintContext : Context
