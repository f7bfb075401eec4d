/*
 * Turns a Compose Font into an Android Typeface by loading the font's resource id through the
 * context's resources.
 */
package com.belretec.messenger.support

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import androidx.core.content.res.ResourcesCompat
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.ResourceFont

class FontResourceLoader(val context: Context) : Tag {
    /**
     * Only ResourceFont fonts load; anything else throws IllegalArgumentException. Below API 26 a null font
     * throws NullPointerException.
     */
    fun loadTypeface(font: Font): Typeface {
        // Resources.getFont exists only from API 26 (O), so older releases fall back to
        // ResourcesCompat, which is given the context rather than the resources object.
        return when (font) {
            is ResourceFont -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.resources.getFont(font.resId)
            else ResourcesCompat.getFont(context, font.resId)!!
            else -> throw IllegalArgumentException("Unknown font type: $font")
        }
    }
}
