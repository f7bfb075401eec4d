/*
 * Holds shared icon defaults as static constants: a shape from LayoutNode.FACTORY, a text style, a
 * tint and six size tokens from ComposableIcons. The static initializer assigns all of them once,
 * when the class is first initialized.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.node.LayoutNode;

public final class IconDefaults2 {
    public static final IconDefaults2 INSTANCE = new IconDefaults2();
    public static final LayoutNodeFactory defaultShape;
    public static final TextStyleToken defaultTextStyle;
    public static final ComposableIcons defaultTint;
    public static final ComposableIcons sizeExtraLarge;
    public static final ComposableIcons sizeHuge;
    public static final ComposableIcons sizeLarge;
    public static final ComposableIcons sizeMedium;
    public static final ComposableIcons sizeSmall;
    public static final ComposableIcons sizeTiny;

    static {
        // Dereferences the companion, which throws NullPointerException if it is null, before
        // FACTORY is read.
        LayoutNode.Companion.getClass();
        LayoutNodeFactory layoutNodeFactory = LayoutNode.FACTORY;
        defaultShape = layoutNodeFactory;
        defaultTextStyle = TextStyleToken.DEFAULT;
        sizeSmall = ComposableIcons.SMALL;
        sizeMedium = ComposableIcons.MEDIUM;
        sizeLarge = ComposableIcons.LARGE;
        sizeExtraLarge = ComposableIcons.EXTRA_LARGE;
        sizeTiny = ComposableIcons.TINY;
        sizeHuge = ComposableIcons.HUGE;
        defaultTint = ComposableIcons.TINT;
    }
}
