/*
 * Holds a `ColorFilter`. The companion builds an `IconTint` from a tint value with `SrcIn`
 * blending.
 */
package com.belretec.messenger.support

import android.graphics.ColorFilter
import androidx.compose.ui.graphics.BlendMode

open class IconDefaults(val filter: ColorFilter) {
    companion object {
        fun create(tint: Long): IconTint {
            return IconTint(tint, BlendMode.SrcIn)
        }
    }
}
