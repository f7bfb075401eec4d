/*
 * Holds one shared inclusive range of ints, 1 through 5.
 */
package com.belretec.messenger.support;

import kotlin.ranges.IntRange;

public abstract class RangeConstants {
    public static final IntRange VALID_RANGE = new IntRange(1, 5);
}
