package com.belretec.messenger.support

import androidx.compose.ui.graphics.Color

/** Builds the typography for a theme mode from its primary and secondary text colours. */
object lT0 {
    fun a(primary: Color, secondary: Color): mT0 = mT0(primary, secondary)
}
