package com.belretec.messenger.support

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.actualTintColorFilter

/** A tint filter: the colour (a packed Compose Color) blended over the icon with the blend mode, as Compose's BlendModeColorFilter. */
class IconTint(val tint: Long, val blendMode: BlendMode) :
    IconDefaults(actualTintColorFilter(Color(tint.toULong()), blendMode))
