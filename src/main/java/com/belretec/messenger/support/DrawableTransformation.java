/*
 * Wraps another transformation so that it can run on Drawables. The drawable is first converted to
 * a pooled bitmap, the wrapped transformation is applied to that bitmap, and the result is
 * returned as a drawable step. Equality, hashing and the disk cache key all come from the wrapped
 * transformation alone.
 */
package com.belretec.messenger.support;

import coil.decode.ImageSource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

public class DrawableTransformation implements ImageSource {
    /**
     * When true, a drawable that cannot be converted raises an error. When false, such a drawable
     * passes through untouched.
     */
    public final boolean isRequired;
    public final ImageSource wrapped;

    public DrawableTransformation(ImageSource imageSource, boolean isRequired) {
        this.wrapped = imageSource;
        this.isRequired = isRequired;
    }

    /**
     * isRequired is left out, so two wrappers of equal transformations are equal even if their
     * flags differ.
     */
    public final boolean equals(Object other) {
        if (other instanceof DrawableTransformation) {
            return this.wrapped.equals(((DrawableTransformation) other).wrapped);
        }
        return false;
    }

    public final int hashCode() {
        return this.wrapped.hashCode();
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.wrapped.updateDiskCacheKey(messageDigest);
    }

    @Override
    public final Step transform(Context context, Step step, int outWidth, int outHeight) {
        BitmapStore bitmapStore = com.bumptech.glide.a.b(context).d;
        Drawable drawable = (Drawable) step.get();
        PooledBitmap bitmapFromDrawable = DrawableBitmaps.toBitmap(bitmapStore, drawable, outWidth, outHeight);
        // Conversion produced no bitmap, for example for a drawable the converter cannot draw.
        if (bitmapFromDrawable == null) {
            if (this.isRequired) {
                throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
            }
            return step;
        }
        Step transformed = this.wrapped.transform(context, bitmapFromDrawable, outWidth, outHeight);
        // When the wrapped transformation hands back the intermediate bitmap unchanged, that
        // bitmap is recycled and the original drawable step is kept.
        if (transformed.equals(bitmapFromDrawable)) {
            transformed.recycle();
            return step;
        }
        Resources resources = context.getResources();
        return new BitmapDrawableStep(resources, transformed);
    }
}
