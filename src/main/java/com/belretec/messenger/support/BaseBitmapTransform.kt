/*
 * Glide transformation base: it hands subclasses the application context, Glide's bitmap pool and
 * the source bitmap, then wraps any new bitmap as a pooled resource.
 */
package com.belretec.messenger.support

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import java.security.MessageDigest

/**
 * A Glide bitmap transformation that is handed the context (Glide's BitmapTransformation is not), for
 * transformations that draw resources. Each instance is its own cache key.
 */
abstract class BaseBitmapTransform : Transformation<Bitmap> {
    protected val paint = Paint(Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG)

    abstract fun transform(context: Context, pool: BitmapPool, toTransform: Bitmap): Bitmap

    override fun transform(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): Resource<Bitmap> {
        // Subclasses get Glide's shared pool so they can take recycled bitmaps for their output.
        val pool = Glide.get(context).bitmapPool
        val source = resource.get()
        val transformed = transform(context.applicationContext, pool, source)
        // If the subclass returns the same bitmap, the original resource is kept; a new bitmap is
        // wrapped so Glide can later return it to the pool.
        return if (transformed == source) resource else BitmapResource.obtain(transformed, pool)!!
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The class name plus the identity hash gives each instance its own disk cache key, so two
        // instances of one subclass normally write different keys.
        messageDigest.update((javaClass.name + System.identityHashCode(this)).toByteArray(Key.CHARSET))
    }
}
