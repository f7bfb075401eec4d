package com.belretec.messenger.support

import androidx.compose.ui.graphics.Color

/**
 * Design system color palette for text
 *
 * @property default Default text color
 * @property subdued Subdued text color
 * @property disabled Disabled text color
 * @property critical Critical text color
 * @property warning Warning text color
 * @property info Info text color
 * @property success Success text color
 * @property interactive Interactive text color
 * @property interactiveHover Interactive text color when hovered
 * @property interactivePressed Interactive text color when pressed
 * @property interactiveFooter Interactive text color for footers
 * @property interactiveFooterHover Interactive text color for footers when hovered
 * @property interactiveFooterPressed Interactive text color for footers when pressed
 * @property spotlight Text color used to spotlight content
 * @property wow Text color for "wow" moments
 * @property display Display text color
 * @property sale Sale text color
 * @property light Light text color
 */
public class TextPalette(
    public val default: Color,

    public val subdued: Color,

    public val disabled: Color,

    public val critical: Color,

    public val warning: Color,

    public val info: Color,

    public val success: Color,

    public val interactive: Color,

    public val interactiveHover: Color,

    public val interactivePressed: Color,

    public val interactiveFooter: Color,

    public val interactiveFooterHover: Color,

    public val interactiveFooterPressed: Color,

    public val spotlight: Color,

    public val wow: Color,

    public val display: Color,

    public val sale: Color,

    public val light: Color,
) {

    /**
     * Equality is by value over all eighteen colors, so separately built palettes with the same
     * colors compare equal. A new property must be added here and in hashCode together, or equal
     * palettes could hash differently.
     */
    override fun equals(other: Any?): Boolean {
        // Identity shortcut only; the field checks below would give the same answer.
        if (this === other) return true
        // The class is final, so this accepts only exact TextPalette instances.
        if (other !is TextPalette) return false

        if (default != other.default) return false
        if (subdued != other.subdued) return false
        if (disabled != other.disabled) return false
        if (critical != other.critical) return false
        if (warning != other.warning) return false
        if (info != other.info) return false
        if (success != other.success) return false
        if (interactive != other.interactive) return false
        if (interactiveHover != other.interactiveHover) return false
        if (interactivePressed != other.interactivePressed) return false
        if (interactiveFooter != other.interactiveFooter) return false
        if (interactiveFooterHover != other.interactiveFooterHover) return false
        if (interactiveFooterPressed != other.interactiveFooterPressed) return false
        if (spotlight != other.spotlight) return false
        if (wow != other.wow) return false
        if (display != other.display) return false
        if (sale != other.sale) return false
        if (light != other.light) return false
        return true
    }

    /**
     * Fields are folded in declaration order with multiplier 31, covering the same eighteen colors
     * as equals, so equal palettes always hash equally. Int overflow wraps silently, which hashing
     * tolerates.
     */
    override fun hashCode(): Int {
        // Order matters: with only two fields hashing to 1 and 2, the result is 31 * 1 + 2 = 33,
        // while swapping them gives 31 * 2 + 1 = 63.
        var result = default.hashCode()
        result = 31 * result + subdued.hashCode()
        result = 31 * result + disabled.hashCode()
        result = 31 * result + critical.hashCode()
        result = 31 * result + warning.hashCode()
        result = 31 * result + info.hashCode()
        result = 31 * result + success.hashCode()
        result = 31 * result + interactive.hashCode()
        result = 31 * result + interactiveHover.hashCode()
        result = 31 * result + interactivePressed.hashCode()
        result = 31 * result + interactiveFooter.hashCode()
        result = 31 * result + interactiveFooterHover.hashCode()
        result = 31 * result + interactiveFooterPressed.hashCode()
        result = 31 * result + spotlight.hashCode()
        result = 31 * result + wow.hashCode()
        result = 31 * result + display.hashCode()
        result = 31 * result + sale.hashCode()
        result = 31 * result + light.hashCode()
        return result
    }

    /**
     * Lists every color by property name; log output starts with the label "Text" rather than the
     * class name.
     */
    override fun toString(): String {
        return "Text(" +
            "default=$default, " +
            "subdued=$subdued, " +
            "disabled=$disabled, " +
            "critical=$critical, " +
            "warning=$warning, " +
            "info=$info, " +
            "success=$success, " +
            "interactive=$interactive, " +
            "interactiveHover=$interactiveHover, " +
            "interactivePressed=$interactivePressed, " +
            "interactiveFooter=$interactiveFooter, " +
            "interactiveFooterHover=$interactiveFooterHover, " +
            "interactiveFooterPressed=$interactiveFooterPressed, " +
            "spotlight=$spotlight, " +
            "wow=$wow, " +
            "display=$display, " +
            "sale=$sale, " +
            "light=$light" +
            ")"
    }
}
