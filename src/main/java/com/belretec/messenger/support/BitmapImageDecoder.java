/*
 * Decodes an ImageDecoder source into a Bitmap and wraps it in a BitmapResource tied to this
 * decoder's pool. The requested width, height and options go to a HeaderDecodedListener that
 * shapes the decode.
 */
package com.belretec.messenger.support;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

public final class BitmapImageDecoder implements ResourceDecoder {
    public final BitmapPool pool = new BitmapPool();

    @Override
    public final Step decode(Object source, int i, int i2, DecodeOptions options) throws IOException {
        return decodeSource((ImageDecoder.Source) source, i, i2, options);
    }

    @Override
    public final boolean handles(Object source, DecodeOptions options) {
        // Any rejection of the source comes from checkSourceType; if that call returns, the source
        // is accepted.
        ApiCompatHelper.checkSourceType(source);
        return true;
    }

    public final BitmapResource decodeSource(ImageDecoder.Source source, int i, int i2, DecodeOptions options) throws IOException {
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, new HeaderDecodedListener(i, i2, options));
        // Level 2 is Log.VERBOSE, so the line comparing decoded and requested sizes is built only
        // when verbose logging is on for this tag.
        if (Log.isLoggable("BitmapImageDecoder", 2)) {
            Log.v("BitmapImageDecoder",
                    "Decoded [" + bitmap.getWidth() + "x" + bitmap.getHeight() + "] for [" + i + "x" + i2 + "]");
        }
        // The pool field receives the bitmap when Glide recycles this resource.
        return new BitmapResource(bitmap, this.pool);
    }
}
