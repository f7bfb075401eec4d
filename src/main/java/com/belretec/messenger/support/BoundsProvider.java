/*
 * Fills a rect the caller owns with bounds, instead of creating a new one.
 */
package com.belretec.messenger.support;

import android.graphics.Rect;

/** Writes its bounds into the given rect. */
public interface BoundsProvider {
    void getBounds(Rect outRect);
}
