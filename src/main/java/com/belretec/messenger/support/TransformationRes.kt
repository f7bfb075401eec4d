/*
 * Bitmap transformation that puts a drawable resource behind the incoming bitmap. It takes an
 * ARGB_8888 bitmap of the same size from the pool, stretches the drawable across it, and paints
 * the original on top at the origin, so the drawable shows through transparent areas.
 */
package com.belretec.messenger.support

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes

internal class TransformationRes(@param:DrawableRes val drawableResId: Int) :
    BaseBitmapTransform() {

    override fun transform(context: Context, pool: BitmapPool, toTransform: Bitmap): Bitmap {
        val bitmap = pool[toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888]
        bitmap.setHasAlpha(true)
        // The density is copied even when the drawable is missing; in that case only the source
        // bitmap is drawn.
        val drawable = ContextCompat.getDrawable(context, drawableResId).apply {
            bitmap.density = (toTransform.density)
        }
        Canvas(bitmap).apply {
            drawable?.setBounds(0, 0, toTransform.width, toTransform.height)
            drawable?.draw(this)
            drawBitmap(toTransform, 0f, 0f, paint)
        }
        return bitmap
    }
}
