/*
 * Rebuilds a Coil image request with this loader's own listener, fetcher, scale and precision,
 * runs it on the main dispatcher and maps the outcome to a Result. A successful drawable, and an
 * error drawable when one exists, pass through wrapDrawable before being returned, so callers
 * never see Coil's raw drawable.
 */
package com.belretec.messenger.support

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Precision

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadImageRequest(
    realImageLoader: ImageLoader2,
    request: ImageRequest,
): Result {
    // The loader state must already hold an ImageLoaderRef here; the cast throws
    // ClassCastException otherwise.
    val imageLoader = realImageLoader.imageLoaderState.value as ImageLoaderRef

    val newRequest =
        ImageRequest.newBuilder(request)
            .apply {
                listener(TargetListener(realImageLoader))
                // Placeholder, error and fallback are cleared so none of the original request's
                // drawables are shown while loading or on failure.
                placeholder(null)
                error(null)
                fallback(null)
                // A BlurHashFetcher is installed only when the request's defaults name no fetcher,
                // so an explicitly chosen fetcher is kept.
                if (request.defaults.fetcher == null) {
                    fetcher(BlurHashFetcher(realImageLoader))
                    placeholder(null)
                    error(null)
                    fallback(null)
                }
                if (request.defaults.scale == null) {
                    // Sizes.fit and Sizes.inside both map to Scale.FIT; every other size maps to
                    // Scale.FILL.
                    scale(
                        if (realImageLoader.size == Sizes.fit || realImageLoader.size == Sizes.inside) {
                            Scale.FIT
                        } else {
                            Scale.FILL
                        },
                    )
                }
                // Any precision other than EXACT becomes INEXACT, so only an explicit EXACT keeps
                // exact sizing.
                if (request.defaults.precision != Precision.EXACT) {
                    precision(Precision.INEXACT)
                }
            }
            .build()
    return when (
        val result =
            withContext(Dispatchers.Main.immediate) {
                imageLoader.executeRequest(newRequest)
            }
    ) {
        is SuccessResult -> {
            Result.Success(
                drawable = realImageLoader.wrapDrawable(result.drawable),
                result = result,
            )
        }
        is ErrorResult -> {
            Result.Error(
                result.drawable?.let(realImageLoader::wrapDrawable),
                result,
            )
        }
    }
}
