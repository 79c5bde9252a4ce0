package com.jetbrains.educational.ml.hints.context

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonSubTypes.Type
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.jetbrains.educational.ml.core.context.Context

/**
 * Sealed interface representing different types of code hint contexts.
 * It uses Jackson annotations to support polymorphic deserialization of JSON data.
 *
 * Polymorphic deserialization occurs at the root level of the JSON object.
 * This approach minimizes the need for custom serialization or deserialization logic
 * by allowing Jackson to automatically determine the appropriate subclass for deserialization.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.WRAPPER_OBJECT
)
@JsonSubTypes(
    Type(value = ApplyFixCompilationHintContext::class),
    Type(value = FixCompilationErrorCodeHintContext::class),
    Type(value = ImplementNextStepCodeContext::class),
    Type(value = StepByStepNextCodeStepContext::class)
)
/**
 * Declared here so callers can read the code without knowing the concrete context type.
 */
sealed interface CodeHintContext : Context {
    val userCode: String
}
