/*
 * Binds the generic hint contract to text contexts and hints; subclasses implement queryHint.
 */
package com.jetbrains.educational.ml.hints.generator

import com.jetbrains.educational.ml.hints.context.TextHintContext
import com.jetbrains.educational.ml.hints.hint.TextHint

abstract class TextHintGenerator : HintGenerator<TextHintContext, TextHint>
