package com.belretec.messenger.support

import androidx.compose.ui.graphics.BlendMode

/** Blend modes of the icon tints (IconDefaults.create). */
object BlendModeValue {
    /** The blend mode a tint uses unless told otherwise: SrcIn, as Compose's ColorFilter.tint. */
    val defaultMode: BlendMode = BlendMode.SrcIn
}
