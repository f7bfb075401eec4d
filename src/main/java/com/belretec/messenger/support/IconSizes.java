package com.belretec.messenger.support;

import androidx.compose.ui.unit.Dp;

public abstract class IconSizes {
    public static final float iconWidth;
    public static final float iconHeight;

    static {
        // Reading the companion makes sure Dp is initialized first.
        Dp.Companion companion = Dp.Companion;
        // Fixed icon size: 80 wide by 56 high, in the units the callers expect.
        iconWidth = 80;
        iconHeight = 56;
    }
}
