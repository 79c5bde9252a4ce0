package com.jetbrains.educational.ml.hints.validation

/**
 * Represents the response of the feedback type detection process.
 *
 * This class holds the feedback type identified during the detection process.
 *
 * @property feedbackType A string representing the detected feedback type.
 */
data class TypeOfHintResponse(val feedbackType: String) : ValidationResponse
