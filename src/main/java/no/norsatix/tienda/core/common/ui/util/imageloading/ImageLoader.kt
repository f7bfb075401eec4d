package no.norsatix.tienda.core.common.ui.util.imageloading

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import coil.request.ImageRequest
import coil.request.SuccessResult
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext
import coil.ImageLoader as CoilImageLoader

/**
 * Wraps the Coil [CoilImageLoader] to load images synchronously.
 */
class ImageLoader(private val context: Context, val coilImageLoader: CoilImageLoader) {

    /**
     * Throws ClassCastException when the request fails or the result drawable is not a
     * BitmapDrawable. A null URL is passed through to the request unchanged.
     */
    fun getBitmap(imageUrl: String?): Bitmap {
        val request = ImageRequest.Builder(context).data(imageUrl).build()
        // Blocks the calling thread until the image request completes
        return runBlocking(EmptyCoroutineContext) {
            // The result is cast to SuccessResult below, so an error result fails here rather than
            // returning null.
            coilImageLoader.execute(request)
        }.run {
            (this as SuccessResult).drawable as BitmapDrawable
        }.bitmap
    }
}
