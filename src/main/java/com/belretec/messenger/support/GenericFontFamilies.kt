/*
 * Gathers shared font family constants: the system default plus four generic families, each built
 * from a family name and a label.
 */
package com.belretec.messenger.support

import androidx.compose.ui.text.font.DefaultFontFamily
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.text.font.SystemFontFamily

sealed class GenericFontFamilies(empty: Boolean) {
    companion object {
        @JvmField
        val SystemDefault: SystemFontFamily = DefaultFontFamily()

        /**
         * SansSerif, Serif, Monospace and Cursive each pair a system family name with a FontFamily
         * label.
         */
        @JvmField
        val SansSerif = GenericFontFamily("sans-serif", "FontFamily.SansSerif")

        @JvmField
        val Serif = GenericFontFamily("serif", "FontFamily.Serif")

        @JvmField
        val Monospace = GenericFontFamily("monospace", "FontFamily.Monospace")

        @JvmField
        val Cursive = GenericFontFamily("cursive", "FontFamily.Cursive")
    }
}
