/*
 * Filter that passes an item whose value is strictly under the threshold.
 */
package com.belretec.messenger.support;

public final class LessThanFilter extends IntThresholdFilter {
    public LessThanFilter(int i) {
        super(i);
    }

    @Override
    public boolean test(FilterItem item, FilterItem other) {
        // The identity check rejects an item tested against itself; with threshold 5, a value of 4
        // passes and 5 fails.
        return item != other && other.getValue() < threshold;
    }

    @Override
    public String toString() {
        return String.format("", new Object[]{Integer.valueOf(threshold)});
    }
}
