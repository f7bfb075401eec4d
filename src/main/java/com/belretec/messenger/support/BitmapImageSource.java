/*
 * Contract for an image source: it reports its orientation and its Glide image type (both may
 * throw IOException), decodes a Bitmap with the given options, and can be closed.
 */
package com.belretec.messenger.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface BitmapImageSource {
   int getOrientation() throws IOException;

   Bitmap decodeBitmap(BitmapFactory.Options options);

   void close();

   ImageHeaderParser.ImageType getImageType() throws IOException;
}
