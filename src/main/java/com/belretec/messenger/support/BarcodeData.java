/*
 * Read-only view of a detected barcode: its bounding rect, format, value type and raw text.
 */
package com.belretec.messenger.support;

import android.graphics.Rect;

/**
 * A detected barcode as the barcode API reads it: bounds, format, value type and raw value.
 */
public interface BarcodeData {
    Rect getBounds();

    int getFormat();

    int getType();

    String getRawValue();
}
