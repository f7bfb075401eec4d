/*
 * Converts an image result's drawable to a bitmap, applies each transformation in list order, and
 * wraps the final bitmap in a new result. That result keeps the input's sampling flag, data source
 * and disk cache key. Non-bitmap drawables, and bitmaps with an unsupported config, are first
 * redrawn using the options' config, size and scale.
 */
package com.belretec.messenger.support

import coil.request.ImageRequest
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.CoroutineScope

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

/**
 * A helper method to apply [transformations] using [scope].
 */
suspend fun transformBitmap(
    engine: ImageEngine,
    result: ImageEngine.Result,
    options: RequestOptions,
    transformations: List<BitmapTransformation>,
    eventListener: ImageEventListener,
    request: ImageRequest,
    scope: CoroutineScope,
): ImageEngine.Result {
    val drawable = result.drawable
    var bitmap: Bitmap

    if (drawable is BitmapDrawable) {
        bitmap = drawable.bitmap
        // A null config is treated as ARGB_8888 for the validity check.
        val config = bitmap.config ?: Bitmap.Config.ARGB_8888
        if (config !in BitmapConfigs.validConfigs) {
            bitmap = DrawableConverter.toBitmap(
                drawable,
                options.config,
                options.size,
                options.scale,
                options.allowInexactSize
            )
        }
    } else {
        bitmap = DrawableConverter.toBitmap(
            drawable,
            options.config,
            options.size,
            options.scale,
            options.allowInexactSize
        )
    }

    for (i in transformations.indices) {
        bitmap = transformations[i].transform(bitmap, options.size)
        // If the scope was cancelled, this throws CancellationException between transformations,
        // so the remaining steps are skipped.
        scope.coroutineContext.ensureActive()
    }

    return ImageEngine.Result(
        BitmapDrawable(request.context.resources, bitmap),
        result.isSampled,
        result.dataSource,
        result.diskCacheKey
    )
}
