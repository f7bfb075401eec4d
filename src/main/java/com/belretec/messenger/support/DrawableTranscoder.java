package com.belretec.messenger.support;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class DrawableTranscoder implements Transcoder {
    public final BitmapPool bitmapPool;
    public final Transcoder bitmapTranscoder;
    public final Transcoder drawableTranscoder;

    public DrawableTranscoder(@NonNull BitmapPool bitmapPool, @NonNull Transcoder bitmapTranscoder, @NonNull Transcoder drawableTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.drawableTranscoder = drawableTranscoder;
    }

    @Override
    public final ResourceHolder transcode(ResourceHolder resource, TranscodeOptions options) {
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            BitmapResource bitmapResource = BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), this.bitmapPool);
            return this.bitmapTranscoder.transcode(bitmapResource, options);
        }
        if (drawable instanceof AnimatedDrawable) {
            return this.drawableTranscoder.transcode(resource, options);
        }
        return null;
    }
}
