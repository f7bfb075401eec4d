/*
 * Two calls that take no arguments and return nothing, one per text style.
 */
package com.belretec.messenger.support

/** Builds a typography: each call adds a style. */
interface TypographyBuilder {
    fun bodyMedium()

    fun headlineSmall()
}
