/*
 * Builds an interceptor chain from the engine's interceptors, starting at index 0 and flagged with
 * whether an initial bitmap was given, then returns whatever proceeding that chain with the
 * request produces.
 */
package com.belretec.messenger.support

import coil.request.ImageRequest

import android.graphics.Bitmap

suspend fun bitmapProcessingContinuation(
    request: ImageRequest,
    eventListener: ImageEngine,
    drawableDecoder: DrawableDecoder,
    options: DecodeOptions,
    initialBitmap: Bitmap?
): Any? {
    val mappers = InterceptorChain(
        request,
        eventListener.interceptors,
        0,
        request,
        drawableDecoder,
        options,
        initialBitmap != null
    )
    return mappers.proceed(request)
}
