/*
 * Adapts Glide's Transformation so subclasses only have to map one Bitmap to another. transform
 * checks the requested size and swaps the original-size sentinel for the source bitmap's own
 * dimensions. It then calls transformBitmap with the app-wide bitmap pool and wraps any new bitmap
 * in a pool-backed resource.
 */
package com.belretec.messenger.support;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class BitmapTransformation implements Transformation {
    /**
     * Gets width and height already resolved to real pixel sizes, never the Integer.MIN_VALUE
     * sentinel.
     */
    public abstract Bitmap transformBitmap(BitmapPool pool, Bitmap bitmap, int width, int height);

    @Override
    public final Resource transform(Context context, Resource resource, int width, int height) {
        // Glide accepts a dimension that is positive or Integer.MIN_VALUE, so a zero or negative
        // size skips to the exception at the end.
        if (Util.isValidDimensions(width, height)) {
            BitmapPool pool = Glide.get(context).getBitmapPool();
            Bitmap bitmap = (Bitmap) resource.get();
            // Integer.MIN_VALUE requests the original size
            if (width == Integer.MIN_VALUE) {
                width = bitmap.getWidth();
            }
            if (height == Integer.MIN_VALUE) {
                height = bitmap.getHeight();
            }
            Bitmap transformed = transformBitmap(pool, bitmap, width, height);
            // If the subclass returns the same bitmap, the incoming resource is reused rather than
            // wrapped a second time, so a no-op subclass leaves resource unchanged.
            if (bitmap.equals(transformed)) {
                return resource;
            }
            return BitmapResource.obtain(transformed, pool);
        }
        throw new IllegalArgumentException("Cannot apply transformation on width: " + width + " or height: " + height + " less than or equal to zero and not Target.SIZE_ORIGINAL");
    }
}
