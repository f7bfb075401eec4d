package com.belretec.messenger.support

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter

/** A tint filter: the colour (a packed Compose Color) blended over the icon with the blend mode, as Compose's ColorFilter.tint. */
class IconTint(val tint: Long, val blendMode: BlendMode) :
    IconDefaults(ColorFilter.tint(Color(tint.toULong()), blendMode).asAndroidColorFilter())
