/*
 * Decodes android.resource URIs into bitmap-backed resources. handles accepts only that scheme.
 * decode loads a drawable through drawableSource and converts it with DrawableConverter at the
 * requested width and height, drawing on bitmapCache.
 */
package com.belretec.messenger.support;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public class ResourceUriLoader implements ModelDecoder {
    public final DrawableSource drawableSource;
    public final BitmapCache bitmapCache;

    public ResourceUriLoader(DrawableSource drawableSource, BitmapCache bitmapCache) {
        this.drawableSource = drawableSource;
        this.bitmapCache = bitmapCache;
    }

    @Override
    public final DecodedResource decode(Object obj, int width, int height, DecodeOptions options) {
        BitmapHolder bitmapHolder;
        // The cast assumes handles has already accepted obj; anything that is not a Uri throws a
        // ClassCastException.
        Uri uri = (Uri) obj;

        DecodedResource drawableResource = this.drawableSource.load(uri);
        // When the source finds nothing, decode returns null instead of throwing.
        if (drawableResource == null) {
            bitmapHolder = null;
        } else {
            Drawable drawable = (Drawable) ((DrawableHolder) drawableResource).get();
            bitmapHolder = DrawableConverter.toBitmap(this.bitmapCache, drawable, width, height);
        }
        return bitmapHolder;
    }

    @Override
    public final boolean handles(Object obj, DecodeOptions options) {
        // The literal is compared first, so a Uri with a null scheme gives false rather than an
        // exception.
        return "android.resource".equals(((Uri) obj).getScheme());
    }
}
