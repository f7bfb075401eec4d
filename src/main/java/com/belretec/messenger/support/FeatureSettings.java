/*
 * Immutable value holding a camera mode, a maximum bit depth and two switches, compared field by
 * field.
 */
package com.belretec.messenger.support;

public final class FeatureSettings {
    public final int cameraMode;
    public final int maxBitDepth;
    public final boolean previewStabilizationOn;
    public final boolean ultraHdrOn;

    public FeatureSettings(int cameraMode, int maxBitDepth, boolean previewStabilizationOn, boolean ultraHdrOn) {
        this.cameraMode = cameraMode;
        this.maxBitDepth = maxBitDepth;
        this.previewStabilizationOn = previewStabilizationOn;
        this.ultraHdrOn = ultraHdrOn;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FeatureSettings)) {
            return false;
        }
        FeatureSettings featureSettings = (FeatureSettings) obj;
        return this.cameraMode == featureSettings.cameraMode && this.maxBitDepth == featureSettings.maxBitDepth && this.previewStabilizationOn == featureSettings.previewStabilizationOn && this.ultraHdrOn == featureSettings.ultraHdrOn;
    }

    public final int hashCode() {
        // Each field in turn is XORed into the running value and multiplied by 1000003. Booleans
        // map to 1231 or 1237, as Boolean.hashCode does. As a result all four fields affect the
        // hash, and objects that are equal under equals hash alike.
        return ((((((this.cameraMode ^ 1000003) * 1000003) ^ this.maxBitDepth) * 1000003) ^ (this.previewStabilizationOn ? 1231 : 1237)) * 1000003) ^ (this.ultraHdrOn ? 1231 : 1237);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("FeatureSettings{cameraMode=");
        sb.append(this.cameraMode);
        // maxBitDepth is printed under the label requiredMaxBitDepth. Code that parses this text
        // must use that label, not the field name.
        sb.append(", requiredMaxBitDepth=");
        sb.append(this.maxBitDepth);
        sb.append(", previewStabilizationOn=");
        sb.append(this.previewStabilizationOn);
        sb.append(", ultraHdrOn=");
        return sb.append(this.ultraHdrOn).append("}").toString();
    }
}
