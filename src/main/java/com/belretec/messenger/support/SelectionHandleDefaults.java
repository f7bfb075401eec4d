/*
 * Holds static selection handle metrics and an accessibility key for handle information.
 */
package com.belretec.messenger.support;

public abstract class SelectionHandleDefaults {
    public static final float handleSize;
    public static final float handleRadius;
    public static final AccessibilityKey selectionHandleInfo;
    
    static {
        DensityUnit unit = DensityMetrics.companion;
        handleSize = 25;
        // The radius equals the size, so both are 25.
        handleRadius = handleSize;
        selectionHandleInfo = new AccessibilityKey("SelectionHandleInfo", null, 2, null);
    }
    
    /**
     * Unpacks x and y from the packed long, lowers y by 1 and repacks; for example x 10, y 5
     * becomes x 10, y 4.
     */
    public static final long adjustHandleOffset(final long n) {
        return BundleUtils.pack(Size2.getX(n), Size2.getY(n) - 1.0f);
    }
}
