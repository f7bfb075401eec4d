/*
 * Wraps a loaded Typeface as a font family whose equality, hash and string form depend only on
 * that typeface.
 */
package com.belretec.messenger.support

import androidx.compose.ui.text.font.Typeface

/**
 * Font family backed by an already loaded [typeface].
 */
class LoadedFontFamily(val typeface: Typeface) : FontFamilyBase(true, null) {
    override fun equals(other: Any?): Boolean =
        this === other || (other is LoadedFontFamily && typeface == other.typeface)

    override fun hashCode(): Int = typeface.hashCode()
    override fun toString(): String = "LoadedFontFamily(typeface=$typeface)"
}
