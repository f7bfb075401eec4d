/*
 * Groups a label, a bounds rectangle, a scale and a style, with value-based equality.
 */
package com.belretec.messenger.support;

import android.graphics.Rect;

import java.util.Objects;

public final class ViewportInfo {
    /**
     * The only field that can change after construction.
     */
    public String label;
    public final Rect bounds;
    public final double scale;
    public final ViewStyle style;

    public ViewportInfo(String label, Rect bounds, double d, ViewStyle viewStyle) {
        this.label = label;
        this.bounds = bounds;
        this.scale = d;
        this.style = viewStyle;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ViewportInfo)) return false;
        ViewportInfo viewportInfo = (ViewportInfo) o;

        // Only label, bounds and scale take part in equals and hashCode, so two objects that
        // differ only in style compare equal.
        return Objects.equals(label, viewportInfo.label) &&
                Objects.equals(bounds, viewportInfo.bounds) &&
                scale == viewportInfo.scale;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(label, bounds, scale);
    }
}
