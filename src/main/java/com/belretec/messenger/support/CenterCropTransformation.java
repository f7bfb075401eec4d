/*
 * Scales a bitmap uniformly until it covers the target size, centers it, and crops whatever
 * overflows. All instances compare equal, share one hash code and feed the same identifier bytes
 * to cache digests, so caches treat them as a single transformation.
 */
package com.belretec.messenger.support;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.security.MessageDigest;

public class CenterCropTransformation extends BitmapTransformationBase {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(CacheKey.CHARSET);

    @Override
    public final Bitmap transformBitmap(BitmapStore pool, Bitmap toTransform, int i, int i2) {
        Paint paint = BitmapTransforms.DEFAULT_PAINT;
        // A bitmap already at the target size is returned as is, without taking a new one from the
        // pool.
        if (toTransform.getWidth() == i && toTransform.getHeight() == i2) {
            return toTransform;
        }
        // Compares aspect ratios by cross-multiplying instead of dividing. For 200x100 into
        // 100x100, 20000 is greater than 10000, so it scales by height (factor 1.0) and computes a
        // horizontal offset of -50 that centers the middle square.
        int j = toTransform.getWidth() * i2;
        int j2 = toTransform.getHeight() * i;
        Matrix matrix = new Matrix();
        float f = 0.0f;
        float f2;
        float f3 = 0.0f;
        if (j > j2) {
            float f4 = (float) i2 / toTransform.getHeight();
            f = (i - (toTransform.getWidth() * f4)) * 0.5f;
            f2 = f4;
        } else {
            float f5 = (float) i / toTransform.getWidth();
            f3 = (i2 - (toTransform.getHeight() * f5)) * 0.5f;
            f2 = f5;
        }
        matrix.setScale(f2, f2);
        // Offsets become whole pixels by adding 0.5 and truncating toward zero, so the example's
        // -50.0 becomes -49.
        matrix.postTranslate((int) (f + 0.5f), (int) (f3 + 0.5f));
        // A bitmap with no config gets an ARGB_8888 result.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.obtain(i, i2, config);
        result.setHasAlpha(toTransform.hasAlpha());
        BitmapTransforms.applyMatrix(toTransform, result, matrix);
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof CenterCropTransformation) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return -599754482;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
