package com.jetbrains.educational.ml.hints.context

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.jetbrains.educational.ml.core.context.Context

/**
 * Pins the serialized key to "isOutputExist" rather than the name Jackson would derive from the
 * "is"-prefixed getter.
 */
private const val IS_OUTPUT_EXISTS = "isOutputExist"

/**
 * Context aimed to interpret the failure of the tests, which gives you the ability to give the user
 * an information describing what normally should happen and what is the result of the student's code.
 * It also might provide the details of the test failure, for example appropriate exception thrown.
 * @property name test name
 * @property message main note describing what exactly went wrong
 * @property expected result which was expected from a test
 * @property actual result which was actually got from a test
 * @property details additional details
 * @property isCompilationError indicates whether this context describes a failure during compilation
 * (still being a part of a test object)
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
data class TestFailureContext(
  val name: String,
  val message: String,
  val expected: String? = null,
  val actual: String? = null,
  val details: String? = null,
  val isCompilationError: Boolean = false
) : Context {
  /**
   * Derived, not stored, but still serialized through the annotated getter. It is true only when
   * both values are present, so expected "3" with actual null gives false.
   */
  @Suppress("CONFUSING_BUILDER_SETTER_NAME")
  @get:JsonProperty(IS_OUTPUT_EXISTS)
  val isOutputExist: Boolean
    get() = expected != null && actual != null
}
