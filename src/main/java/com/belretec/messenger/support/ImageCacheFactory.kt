/*
 * Supplies Coil a square target size whose sides both equal the larger screen dimension in pixels,
 * read from the context's display metrics on every call.
 */
package com.belretec.messenger.support

import android.content.Context
import coil.size.Dimension
import coil.size.Size
import coil.size.SizeResolver

/**
 * Resolves an image size from the larger of the screen's width and height.
 */
class ImageCacheFactory(val context: Context) : SizeResolver {
    override fun equals(other: Any?): Boolean =
        this === other || (other is ImageCacheFactory && context == other.context)

    override fun hashCode(): Int = context.hashCode()

    override suspend fun size(): Size {
        val displayMetrics = context.resources.displayMetrics
        // A 1080 by 2400 display gives 2400 by 2400, so the same size fits either orientation.
        val maxDimension = maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val cacheSize = Dimension.Pixels(maxDimension)
        return Size(cacheSize, cacheSize)
    }
}
