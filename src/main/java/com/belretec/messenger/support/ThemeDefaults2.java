/*
 * Theme constants set once at class load. Both styles point to the SansSerif generic family, and
 * the two shapes take ShapeStyle's PRIMARY and SECONDARY values.
 */
package com.belretec.messenger.support;

public abstract class ThemeDefaults2 {
    public static final FontFamilyValue PRIMARY_STYLE;
    public static final FontFamilyValue SECONDARY_STYLE;
    public static final ShapeStyle PRIMARY_SHAPE;
    public static final ShapeStyle SECONDARY_SHAPE;

    static {
        // Only dereferences the companion before its static value is read.
        GenericFontFamilies.Companion.getClass();
        PRIMARY_STYLE = GenericFontFamilies.SansSerif;
        SECONDARY_STYLE = PRIMARY_STYLE;
        ShapeStyle.Companion.getClass();
        PRIMARY_SHAPE = ShapeStyle.PRIMARY;
        SECONDARY_SHAPE = ShapeStyle.SECONDARY;
    }
}
