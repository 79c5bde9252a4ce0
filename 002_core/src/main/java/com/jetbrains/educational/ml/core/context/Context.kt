/*
 * Declares an empty marker type; implementors need no members.
 */
package com.jetbrains.educational.ml.core.context

interface Context
