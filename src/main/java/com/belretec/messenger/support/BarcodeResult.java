/*
 * Mutable holder of a detector's barcode result; every field is public and starts unset, as null
 * or 0.
 */
package com.belretec.messenger.support;

import android.graphics.Point;

/**
 * A barcode as the detector returns it: corner points, format, value type and raw value.
 */
public class BarcodeResult {
    public Point[] cornerPoints;
    public int format;
    public int valueType;
    public String rawValue;
}
