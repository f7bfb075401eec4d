/*
 * Holds a pattern with its delimiter and derives the same pattern with every occurrence of that
 * delimiter removed.
 */
package com.belretec.messenger.support

data class DelimitedPattern(val patternWithDelimiters: String, val delimiter: Char) {
    val patternWithoutDelimiters = patternWithDelimiters.replace(delimiter.toString(), "")

    override fun toString(): String =
        "DateInputFormat(patternWithDelimiters=$patternWithDelimiters, delimiter=$delimiter)"
}
