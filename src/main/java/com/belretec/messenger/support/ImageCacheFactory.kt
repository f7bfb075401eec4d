package com.belretec.messenger.support

import android.content.Context
import coil.size.Dimension as ImageDimension
import coil.size.Size as ImageSize
import coil.size.SizeResolver as ImageSizeSource

/**
 * Resolves an image size from the larger of the screen's width and height.
 */
class ImageCacheFactory(val context: Context) : ImageSizeSource {
    override fun equals(other: Any?): Boolean =
        this === other || (other is ImageCacheFactory && context == other.context)

    override fun hashCode(): Int = context.hashCode()

    override suspend fun size(): ImageSize {
        val displayMetrics = context.resources.displayMetrics
        // The larger side is used so one size covers both portrait and landscape, e.g. 1080x2400
        // gives 2400.
        val maxDimension = maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val cacheSize = ImageDimension.Pixels(maxDimension)
        // Width and height are both set to that square bound, whatever the request.
        return ImageSize(cacheSize, cacheSize)
    }
}
