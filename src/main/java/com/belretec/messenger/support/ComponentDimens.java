/*
 * Static dimension and opacity constants, each assigned once in the class initializer. All four
 * icon sizes are 18, all three icon opacities are 0.38, both label sizes are 19 and both radii are
 * 24.
 */
package com.belretec.messenger.support;

public abstract class ComponentDimens {
    public static final int ICON_SIZE_LARGE;
    public static final int ICON_SIZE_MEDIUM;
    public static final int ICON_SIZE_SMALL;
    public static final int ICON_SIZE_XLARGE;
    public static final int LABEL_SIZE_A;
    public static final int LABEL_SIZE_B;
    public static final float ICON_OPACITY_LARGE;
    public static final float ICON_OPACITY_MEDIUM;
    public static final float ICON_OPACITY_SMALL;
    public static final float ICON_RADIUS;
    public static final float ICON_RADIUS_DEFAULT;

    static {
        TokenValue tokenValue = TokenValues.defaultValue;
        float baseDimension = DimensionTokens.base;
        ICON_SIZE_SMALL = 18;
        ICON_OPACITY_SMALL = 0.38f;
        ICON_SIZE_MEDIUM = 18;
        ICON_OPACITY_MEDIUM = 0.38f;
        ICON_SIZE_LARGE = 18;
        ICON_OPACITY_LARGE = 0.38f;
        ICON_SIZE_XLARGE = 18;
        LABEL_SIZE_A = 19;
        // The int literal 24 widens to a float here.
        ICON_RADIUS = 24;
        LABEL_SIZE_B = 19;
        // ICON_RADIUS_DEFAULT copies ICON_RADIUS, so this assignment must stay after the one above
        // it.
        ICON_RADIUS_DEFAULT = ICON_RADIUS;
    }
}
