/*
 * Sets a view's left, top, right and bottom together in one call.
 */
package com.belretec.messenger.support;

import android.view.View;

public abstract class ViewBoundsUtil {
    public static void setViewBounds(View view, int i, int i2, int i3, int i4) {
        view.setLeftTopRightBottom(i, i2, i3, i4);
    }
}
