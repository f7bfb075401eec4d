/*
 * Defines packed long ids for four color models and maps an id back to the model's name.
 */
package com.belretec.messenger.support;

public abstract class ColorModelIds {

    public static final ColorModelIdsCompanion Companion = new ColorModelIdsCompanion(null);

    public static final long XYZ_ID;

    public static final long LAB_ID;

    public static final long RGB_ID;

    public static final long CMYK_ID;

    // Each id packs the component count into the upper 32 bits and the model index into the lower 32 bits.
    static {
        long components = 3;
        // 3 << 32 is 12884901888, so RGB_ID equals that value and XYZ_ID is one more.
        long threeComponents = components << 32;
        RGB_ID = 0 & 0xffffffffL | threeComponents;
        XYZ_ID = 1 & 0xffffffffL | threeComponents;
        LAB_ID = threeComponents | 2 & 0xffffffffL;
        // CMYK puts 4 in the upper half and index 3 in the lower half.
        CMYK_ID = components & 0xffffffffL | (long) 4 << 32;
    }

    public static String colorSpaceName(long j) {

        // Checks RGB, XYZ, LAB and CMYK in that order, and any other id returns "Unknown".
        return isSameSpace(j, RGB_ID) ? "Rgb" : isSameSpace(j, XYZ_ID) ? "Xyz" : isSameSpace(j, LAB_ID) ? "Lab" : isSameSpace(j, CMYK_ID) ? "Cmyk" : "Unknown";
    }

    public static final boolean isSameSpace(long j, long j2) {
        // Compares the whole long, so the component count and the index must both match.
        return j == j2;
    }
}
