/*
 * Maps three WebP image types to case numbers 1 to 3 by ordinal; every other type keeps 0.
 */
package com.belretec.messenger.support;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

// Ordinal lookup table used when switching over Glide image types.
public abstract class ImageTypeSwitchMap {
    /**
     * Sized from ImageType.values(), so each type has a slot at its ordinal.
     */
    public static final int[] $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType = new int[ImageType.values().length];

    static {
        // Each NoSuchFieldError is swallowed, so a missing constant leaves its slot at 0 instead
        // of failing class initialization.
        try {
            $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageType.WEBP.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageType.WEBP_A.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageType.ANIMATED_WEBP.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
    }
}
