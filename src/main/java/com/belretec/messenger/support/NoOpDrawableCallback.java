/*
 * DrawableCallback that ignores every drawable it receives.
 */
package com.belretec.messenger.support;

import android.graphics.drawable.Drawable;

public final class NoOpDrawableCallback implements DrawableCallback {
    @Override
    public final void onDrawable(Drawable drawable) {
    }
}
