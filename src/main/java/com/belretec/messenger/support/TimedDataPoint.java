/*
 * Mutable pair of a long timestamp and a float value, with value-based equality, hashing and a
 * readable string.
 */
package com.belretec.messenger.support;

public final class TimedDataPoint {
    public long time;
    public float dataPoint;

    public TimedDataPoint(long j, float f) {
        this.time = j;
        this.dataPoint = f;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimedDataPoint)) {
            return false;
        }
        TimedDataPoint dataPointAtTime = (TimedDataPoint) other;
        if (this.time != dataPointAtTime.time) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, consistent with
        // floatToIntBits in hashCode.
        return Float.compare(this.dataPoint, dataPointAtTime.dataPoint) == 0;
    }

    @Override
    public final int hashCode() {
        long time = this.time;

        // Folds the long into 32 bits, multiplies by 31, then adds the float bits: time 1 with
        // value 0.0 gives 31.
        return Float.floatToIntBits(this.dataPoint) + (((int) (time ^ (time >>> 32))) * 31);
    }

    @Override
    public final String toString() {
        long time = this.time;
        float dataPoint = this.dataPoint;
        StringBuilder sb = new StringBuilder();
        sb.append("DataPointAtTime(time=");
        sb.append(time);
        sb.append(", dataPoint=");
        return sb.append(dataPoint).append(')').toString();
    }
}
