/*
 * A single-method interface, so Java lambdas and Kotlin SAM conversions can implement it.
 */
package com.belretec.messenger.support;

import android.graphics.drawable.Drawable;

/** Receives a drawable. */
public interface DrawableCallback {
    void onDrawable(Drawable drawable);
}
