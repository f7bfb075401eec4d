/*
 * Static wrappers that set a popup window's epicenter bounds or its clipped-to-screen flag by
 * passing the values straight to the PopupWindow setters.
 */
package com.belretec.messenger.support;

import android.graphics.Rect;
import android.widget.PopupWindow;

public abstract class PopupWindowCompat {

    public static void applyEpicenterBounds(PopupWindow popupWindow, Rect rect) {
        popupWindow.setEpicenterBounds(rect);
    }


    public static void applyClippedToScreen(PopupWindow popupWindow, boolean clippedToScreen) {
        popupWindow.setIsClippedToScreen(clippedToScreen);
    }
}
