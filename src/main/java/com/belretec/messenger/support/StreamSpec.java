/*
 * Value object holding a stream's resolution, dynamic range, expected frame-rate range, optional
 * implementation options and a ZSL-disabled flag, all in final fields read through the
 * StreamSpecBase getters. equals and hashCode cover all five fields. toBuilder copies them into a
 * StreamSpecBuilder so a changed copy can be made.
 */
package com.belretec.messenger.support;

import android.util.Range;
import android.util.Size;

public final class StreamSpec extends StreamSpecBase {
    public final Size resolution;
    public final DynamicRangeProfile dynamicRange;
    public final Range expectedFrameRateRange;
    /**
     * The only field that equals and hashCode treat as possibly null; toString prints it as null
     * in that case.
     */
    public final RequestResult implementationOptions;
    public final boolean zslDisabled;

    public StreamSpec(Size resolution, DynamicRangeProfile dynamicRange, Range range, RequestResult requestResult, boolean zslDisabled) {
        this.resolution = resolution;
        this.dynamicRange = dynamicRange;
        this.expectedFrameRateRange = range;
        this.implementationOptions = requestResult;
        this.zslDisabled = zslDisabled;
    }

    @Override
    public final DynamicRangeProfile getDynamicRange() {
        return this.dynamicRange;
    }

    @Override
    public final Range getExpectedFrameRateRange() {
        return this.expectedFrameRateRange;
    }

    @Override
    public final RequestResult getImplementationOptions() {
        return this.implementationOptions;
    }

    @Override
    public final Size getResolution() {
        return this.resolution;
    }

    @Override
    public final boolean isZslDisabled() {
        return this.zslDisabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares against any StreamSpecBase through its getters, so a different implementation
        // holding equal values counts as equal.
        if (obj instanceof StreamSpecBase) {
            StreamSpecBase streamSpecBase = (StreamSpecBase) obj;
            // resolution, dynamicRange and the frame range are dereferenced directly, so they must
            // be non-null. Only the options are compared with a null check, and two nulls match.
            return this.resolution.equals(streamSpecBase.getResolution()) && this.dynamicRange.equals(streamSpecBase.getDynamicRange()) && this.expectedFrameRateRange.equals(streamSpecBase.getExpectedFrameRateRange()) && (this.implementationOptions == null ? streamSpecBase.getImplementationOptions() == null : this.implementationOptions.equals(streamSpecBase.getImplementationOptions())) && this.zslDisabled == streamSpecBase.isZslDisabled();
        }
        return false;
    }

    @Override
    public final StreamSpecBuilder toBuilder() {
        StreamSpecBuilder builder = new StreamSpecBuilder();
        // Values are read through the getters, so the builder starts from exactly the values that
        // equals compares.
        builder.resolution = getResolution();
        builder.dynamicRange = getDynamicRange();
        builder.expectedFrameRateRange = getExpectedFrameRateRange();
        builder.implementationOptions = getImplementationOptions();
        builder.zslDisabled = isZslDisabled();
        return builder;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is XORed into the running value, which is then multiplied by 1000003.
        // Overflow wraps silently, and the result stays consistent with equals.
        int hashCode = (((((this.resolution.hashCode() ^ 1000003) * 1000003) ^ this.dynamicRange.hashCode()) * 1000003) ^ this.expectedFrameRateRange.hashCode()) * 1000003;
        RequestResult requestResult = this.implementationOptions;
        // A null options field adds 0. The flag adds 1231 for true or 1237 for false, the same
        // values Boolean.hashCode gives.
        return ((hashCode ^ (requestResult == null ? 0 : requestResult.hashCode())) * 1000003) ^ (this.zslDisabled ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Produces text such as StreamSpec{resolution=640x480, dynamicRange=...,
        // expectedFrameRateRange=..., implementationOptions=null, zslDisabled=false}.
        sb.append("StreamSpec{resolution=");
        sb.append(this.resolution);
        sb.append(", dynamicRange=");
        sb.append(this.dynamicRange);
        sb.append(", expectedFrameRateRange=");
        sb.append(this.expectedFrameRateRange);
        sb.append(", implementationOptions=");
        sb.append(this.implementationOptions);
        sb.append(", zslDisabled=");
        return sb.append(this.zslDisabled).append("}").toString();
    }
}
