/*
 * Static helpers for image requests. They provide a shared default-options object, a boolean check
 * based on the request's precision ordinal, and a drawable resolver. The resolver prefers an
 * explicit drawable, then a resource id, then the fallback.
 */
package com.belretec.messenger.support;

import android.content.Context;
import android.graphics.drawable.Drawable;

import kotlin.NoWhenBranchMatchedException;

public abstract class ImageUtils {

    public static final ImageDefaults defaultOptions = new ImageDefaults(null, null, null, null, null, null, null, false, false, null, null, null, null, null, null, 32767, null);

    public static final boolean isCrossfadeEnabled(ImageLoadRequest imageRequest) {
        // Ordinal 0 returns false and ordinal 1 returns true. Ordinal 2 returns true only when no
        // size resolver was set explicitly and the request's resolver is a ScreenSizeResolver. Any
        // other ordinal throws.
        int ordinal = imageRequest.precision.ordinal();
        if (ordinal == 0) {
            return false;
        }
        if (ordinal == 1) {
            return true;
        }
        if (ordinal == 2) {
            return imageRequest.definedOptions.sizeResolver == null && imageRequest.sizeResolver instanceof ScreenSizeResolver;
        }
        throw new NoWhenBranchMatchedException();
    }

    public static final Drawable resolveDrawable(ImageLoadRequest imageRequest, Drawable drawable, Integer resId, Drawable fallback) {
        if (drawable == null) {
            if (resId != null) {
                // A resource id of 0 gives null, not the fallback. For example, with drawable
                // null, resId 0 returns null, while resId null returns the fallback.
                if (resId.intValue() == 0) {
                    drawable = null;
                } else {
                    Context context = imageRequest.context;
                    int intValue = resId;
                    Drawable loaded = DrawableLoader.load(context, intValue);
                    // A nonzero id that fails to load throws IllegalStateException, and the
                    // message includes the id.
                    if (loaded == null) {
                        String message = StringConcat.append(intValue, "Invalid resource ID: ");
                        throw new IllegalStateException(message.toString());
                    }
                    drawable = loaded;
                }
            } else {
                drawable = fallback;
            }
        }
        return drawable;
    }
}
