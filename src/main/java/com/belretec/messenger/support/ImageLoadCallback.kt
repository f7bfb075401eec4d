/*
 * Adapts Glide's RequestListener into two callbacks through default methods. A ready resource goes
 * to onImageLoaded and any failure goes to onImageFailed, so implementers only write those two.
 */
package com.belretec.messenger.support

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * A Glide request listener reduced to the two outcomes the avatar needs; Glide still puts the result
 * (or the error drawable) into the target.
 */
interface ImageLoadCallback : RequestListener<Drawable> {
    fun onImageLoaded(_drawable: Any?)

    fun onImageFailed()

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        onImageLoaded(resource)
        return false
    }

    /**
     * The exception, model and first-resource flag are dropped, so an implementer learns only that
     * loading failed.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        onImageFailed()
        return false
    }
}
