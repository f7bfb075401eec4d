/*
 * Adapts a BarcodeResult to the BarcodeData interface, passing format, value type and raw value
 * straight through and deriving an axis-aligned bounding rectangle from the result's corner
 * points.
 */
package com.belretec.messenger.support;

import android.graphics.Point;
import android.graphics.Rect;

public final class BarcodeInfoAdapter implements BarcodeData {
    public final BarcodeResult source;

    public BarcodeInfoAdapter(BarcodeResult source) {
        this.source = source;
    }

    @Override
    public final Rect getBounds() {
        // The bounds start at opposite extremes so the first point always replaces them; corners
        // (2,5) and (8,1) give Rect(2,1,8,5), while an empty corner array leaves left and top at
        // Integer.MAX_VALUE and right and bottom at Integer.MIN_VALUE.
        int left = Integer.MAX_VALUE;
        int bottom = Integer.MIN_VALUE;
        int index = 0;
        int top = Integer.MAX_VALUE;
        int right = Integer.MIN_VALUE;

        while (true) {
            Point[] points = this.source.cornerPoints;
            if (index >= points.length) {
                return new Rect(left, top, right, bottom);
            }
            Point point = points[index];
            left = Math.min(left, point.x);
            right = Math.max(right, point.x);
            top = Math.min(top, point.y);
            bottom = Math.max(bottom, point.y);
            ++index;
        }
    }

    @Override
    public final int getFormat() {
        return this.source.format;
    }

    @Override
    public final int getType() {
        return this.source.valueType;
    }

    @Override
    public final String getRawValue() {
        return this.source.rawValue;
    }
}
