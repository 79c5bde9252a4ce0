package com.jetbrains.educational.terms.format

import com.jetbrains.educational.core.format.enum_.TranslationLanguage
import com.jetbrains.educational.terms.format.domain.TermsVersion

/**
 * Terms of a course
 *
 * @property termsVersion version of terms provided in the response
 * @property language language of terms provided in the response
 * @property terms map of terms:
 *          - key - a letter
 *          - value - list of terms related to the letter
 */
data class CourseTermsResponse(val termsVersion: TermsVersion, val language: TranslationLanguage, val terms: Map<String, List<Term>>)
