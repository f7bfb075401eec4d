/*
 * Supplies a ripple color chosen by kind. Kinds 0 and 1 resolve a node's own color with
 * composition-local fallbacks. Kind 2 and any other kind return the color stored on an indication.
 */
package com.belretec.messenger.support;

public final class ValueSupplier implements ColorSupplier {
    /**
     * The kind picks the branch in getColor and fixes the type that source is cast to, so a
     * mismatched source throws ClassCastException.
     */
    public final int kind;
    public final Object source;

    public ValueSupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    // 16L is the unset color value.
    @Override
    public final long getColor() {
        switch (this.kind) {
            case 0: {
                DefaultRippleNode node = (DefaultRippleNode) this.source;
                // The fallback order is the node's own supplier, then a RippleConfig color that is
                // not unset, then the current content color. For example, an own color of 16 and a
                // config color of 16 give the content color.
                long color = node.colorSupplier.getColor();
                if (color == 16L) {
                    RippleConfig config = (RippleConfig) CompositionLocalAccess.currentValueOf(node, RippleConfigLocal.key);
                    if (config != null) {
                        color = config.color;
                        if (color != 16L) {
                            return color;
                        }
                    }
                    color = ((ColorValue) CompositionLocalAccess.currentValueOf(node, ContentColorLocal.key)).packed;
                }
                return color;
            }
            case 1: {
                ThemedRippleNode node = (ThemedRippleNode) this.source;
                long color = node.colorSupplier.getColor();
                if (color == 16L) {
                    // This follows the same order as kind 0, but uses RippleOverride and the
                    // themed content color.
                    RippleOverride override = (RippleOverride) CompositionLocalAccess.currentValueOf(node, RippleOverrideLocal.key);
                    if (override != null) {
                        color = override.color;
                        if (color != 16L) {
                            return color;
                        }
                    }
                    color = ((ColorValue) CompositionLocalAccess.currentValueOf(node, ThemedContentColorLocal.key)).packed;
                    // In a dark palette, a content color with luminance below 0.5 is replaced by
                    // ColorValue.FALLBACK. For example, luminance 0.2 is replaced while 0.7 is
                    // kept.
                    boolean isLight = ((PaletteState) CompositionLocalAccess.currentValueOf(node, PaletteLocal.key)).isLight();
                    float luminance = ColorFunctions.luminance(color);
                    if (!isLight && luminance < 0.5) {
                        ColorValue.Companion.getClass();
                        color = ColorValue.FALLBACK;
                    }
                }
                return color;
            }
            case 2:
                return ((RippleIndication) this.source).color;
            default:
                return ((ThemedRippleIndication) this.source).color;
        }
    }
}
