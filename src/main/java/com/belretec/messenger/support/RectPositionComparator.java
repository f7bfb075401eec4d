/*
 * Orders objects that supply bounds by their rectangles: top edge first, then left, then bottom,
 * then right. Horizontal results are reversed when isRtl is set, and 0 is returned only when all
 * four edges match.
 */
package com.belretec.messenger.support;

import android.graphics.Rect;

import java.util.Comparator;

public final class RectPositionComparator implements Comparator {
    /**
     * compare overwrites both scratch rects on every call, so one instance carries mutable state
     * between calls.
     */
    public final Rect firstRect = new Rect();
    public final Rect secondRect = new Rect();
    public final boolean isRtl;
    public final BoxAlignmentKey host;

    public RectPositionComparator(boolean isRtl, BoxAlignmentKey host) {
        this.isRtl = isRtl;
        this.host = host;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        this.host.getClass();
        ((BoundsProvider) obj).getBounds(this.firstRect);
        ((BoundsProvider) obj2).getBounds(this.secondRect);
        Rect rect = this.firstRect;
        int i = rect.top;
        Rect rect2 = this.secondRect;
        int i2 = rect2.top;
        if (i < i2) {
            return -1;
        }
        if (i > i2) {
            return 1;
        }
        int i3 = rect.left;
        int i4 = rect2.left;
        // Example with lefts 10 and 20: LTR returns -1, so the leftmost rect comes first; RTL
        // returns 1, so the rightmost comes first.
        if (i3 < i4) {
            return this.isRtl ? 1 : -1;
        }
        if (i3 > i4) {
            return !this.isRtl ? 1 : -1;
        }
        // Same top and left: the rect with the smaller bottom edge comes first, whatever the
        // direction.
        int i5 = rect.bottom;
        int i6 = rect2.bottom;
        if (i5 < i6) {
            return -1;
        }
        if (i5 > i6) {
            return 1;
        }
        int i7 = rect.right;
        int i8 = rect2.right;
        if (i7 < i8) {
            return this.isRtl ? 1 : -1;
        }
        if (i7 > i8) {
            return !this.isRtl ? 1 : -1;
        }
        return 0;
    }
}
