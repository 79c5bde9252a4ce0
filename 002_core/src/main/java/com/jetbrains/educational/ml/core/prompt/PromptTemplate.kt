/*
 * Names a template file that PromptProvider loads from its template folder.
 */
package com.jetbrains.educational.ml.core.prompt

interface PromptTemplate {
    val fileName: String
}
