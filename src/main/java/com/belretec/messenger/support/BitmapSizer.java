/*
 * Wraps a bitmap so that its pixel configuration can be reported as an integer id taken from
 * BitmapConfigs.
 */
package com.belretec.messenger.support;

import android.graphics.Bitmap;
import android.os.Build;

import org.jetbrains.annotations.NotNull;

public final class BitmapSizer implements SizeCalculator {
    public final Bitmap bitmap;

    public BitmapSizer(@NotNull Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * ARGB_4444, and any config that matches none of the checks (null included, since every ==
     * test fails), yields 0.
     */
    public final int configId() {
        Bitmap.Config config = this.bitmap.getConfig();
        int id;
        if (config == Bitmap.Config.ALPHA_8) {
            BitmapConfigs.Companion.getClass();
            id = BitmapConfigs.ALPHA_8;
        } else if (config == Bitmap.Config.RGB_565) {
            BitmapConfigs.Companion.getClass();
            id = BitmapConfigs.RGB_565;
        } else {
            if (config == Bitmap.Config.ARGB_4444) {
                BitmapConfigs.Companion.getClass();
            } else {
                int sdkInt = Build.VERSION.SDK_INT;
                // RGBA_F16 and HARDWARE exist only from API 26, so the SDK test comes first in
                // each condition and short-circuits the comparison on older devices.
                if (sdkInt >= 26 && config == Bitmap.Config.RGBA_F16) {
                    BitmapConfigs.Companion.getClass();
                    return BitmapConfigs.F16;
                }
                if (sdkInt >= 26 && config == Bitmap.Config.HARDWARE) {
                    BitmapConfigs.Companion.getClass();
                    return BitmapConfigs.GPU;
                }
                BitmapConfigs.Companion.getClass();
            }
            id = 0;
        }
        return id;
    }
}
