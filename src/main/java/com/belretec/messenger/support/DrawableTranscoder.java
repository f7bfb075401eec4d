/*
 * Glide transcoder that routes a Drawable resource by its runtime type. Bitmap drawables are
 * unwrapped into a pooled BitmapResource and passed to bitmapTranscoder. GIF drawables go
 * unchanged to drawableTranscoder, and any other drawable yields null.
 */
package com.belretec.messenger.support;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class DrawableTranscoder implements ResourceTranscoder {
    public final BitmapPool bitmapPool;
    public final ResourceTranscoder bitmapTranscoder;
    public final ResourceTranscoder drawableTranscoder;

    public DrawableTranscoder(@NonNull BitmapPool bitmapPool, @NonNull ResourceTranscoder bitmapTranscoder, @NonNull ResourceTranscoder drawableTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.drawableTranscoder = drawableTranscoder;
    }

    @Override
    public final Resource transcode(Resource resource, Options options) {
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            // Wrapping the raw Bitmap ties it to bitmapPool, so releasing the new resource can
            // hand the bitmap back to the pool.
            BitmapResource bitmapResource = BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), this.bitmapPool);
            return this.bitmapTranscoder.transcode(bitmapResource, options);
        }
        if (drawable instanceof GifDrawable) {
            // The original resource is passed on, not a new wrapper, so the GIF keeps its existing
            // resource.
            return this.drawableTranscoder.transcode(resource, options);
        }
        // Callers must handle null for drawable types other than BitmapDrawable and GifDrawable.
        return null;
    }
}
