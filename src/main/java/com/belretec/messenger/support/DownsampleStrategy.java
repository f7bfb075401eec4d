/*
 * Defines shared Strategy constants and an Option built from the downsampler strategy key.
 * Subclasses supply an int and a float computation from input and output sizes.
 */
package com.belretec.messenger.support;

import androidx.compose.material3.carousel.Strategy;
import com.bumptech.glide.load.Option;

public abstract class DownsampleStrategy {
    public static final Strategy a;
    public static final Strategy b;
    public static final Strategy c;
    public static final Strategy d;
    public static final Strategy e;
    public static final Option f;
    public static final boolean g;

    static {
        new Strategy(0);
        new Strategy(1);
        a = new Strategy(4);
        b = new Strategy(2);
        c = new Strategy(3);
        d = new Strategy(5);
        // e is the same object as c, not a separate Strategy.
        e = c;
        // f is built from e, and therefore from c, together with the strategy option key.
        f = Option.a(e, "com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy");
        g = true;
    }

    public abstract int a(int inWidth, int inHeight, int outWidth, int outHeight);

    public abstract float b(int inWidth, int inHeight, int outWidth, int outHeight);
}
