/*
 * Holds the FocusHost given at construction and a mutable clip rectangle that stays null until
 * other code assigns it.
 */
package com.belretec.messenger.support;

import android.graphics.PointF;
import android.graphics.Rect;

public final class FocusRectHolder extends FocusHelperBase {
    public Rect clipBounds;
    public final FocusHost host;

    static {
        new PointF(2.0f, 2.0f);
    }

    public FocusRectHolder(FocusHost host) {
        this.clipBounds = null;
        this.host = host;
    }
}
