/*
 * Wraps a TextLayoutInput as a cache key whose equality covers the inputs that change layout:
 * text, the style's layout-affecting attributes, placeholders, line and wrap settings, density,
 * direction, font resolver and the maximum constraints. Minimum constraints take no part, so
 * inputs that differ only there give equal keys. hashCode mixes the same groups of fields with the
 * usual 31 multiplier.
 */
package com.belretec.messenger.support

import androidx.compose.ui.text.TextLayoutInput

/** Cache key that compares only what affects the layout of a text. */
class TextStyleKey(val textStyle: TextLayoutInput) {
    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is TextStyleKey) return false

        if (textStyle.text != other.textStyle.text) return false

        val thisStyle = textStyle.style
        val otherStyle = other.textStyle.style
        if (!thisStyle.hasSameLayoutAffectingAttributes(otherStyle)) return false

        if (textStyle.placeholders != other.textStyle.placeholders) return false
        if (textStyle.maxLines != other.textStyle.maxLines) return false
        if (textStyle.softWrap != other.textStyle.softWrap) return false
        if (textStyle.overflow != other.textStyle.overflow) return false
        if (textStyle.density != other.textStyle.density) return false
        // Direction and font resolver must be the same instances, not merely equal ones.
        if (textStyle.layoutDirection !== other.textStyle.layoutDirection) return false
        if (textStyle.fontFamilyResolver !== other.textStyle.fontFamilyResolver) return false

        if (textStyle.constraints.maxWidth != other.textStyle.constraints.maxWidth) return false

        return textStyle.constraints.maxHeight == other.textStyle.constraints.maxHeight
    }

    override fun hashCode(): Int {
        // Style fields are folded into styleHash first and then enter result as a single term.
        var result = textStyle.text.hashCode()
        // only the layout-affecting attributes of the style take part
        val spanStyle = textStyle.style.spanStyle
        var styleHash = spanStyle.fontSize.hashCode()
        // Absent optional attributes contribute 0, so a missing weight hashes the same as weight
        // 0.
        styleHash = 31 * styleHash + (spanStyle.fontWeight?.weight ?: 0)
        styleHash = 31 * styleHash + (spanStyle.fontStyle?.value ?: 0)
        styleHash = 31 * styleHash + (spanStyle.fontSynthesis?.value ?: 0)
        styleHash = 31 * styleHash + (spanStyle.fontFamily?.hashCode() ?: 0)
        styleHash = 31 * styleHash + (spanStyle.fontFeatureSettings?.hashCode() ?: 0)
        styleHash = 31 * styleHash + spanStyle.letterSpacing.hashCode()
        // Only the baseline shift's multiplier counts, taken as its raw float bits.
        styleHash = 31 * styleHash + (spanStyle.baselineShift?.let { java.lang.Float.floatToIntBits(it.multiplier) }
                ?: 0)
        styleHash = 31 * styleHash + (spanStyle.textGeometricTransform?.hashCode() ?: 0)
        styleHash = 31 * styleHash + (spanStyle.localeList?.localeList?.hashCode() ?: 0)
        styleHash = 31 * styleHash + spanStyle.background.hashCode()
        styleHash = 31 * styleHash + (spanStyle.platformStyle?.hashCode() ?: 0)
        styleHash = 31 * styleHash + textStyle.style.paragraphStyle.hashCode()
        styleHash = 31 * styleHash + (textStyle.style.platformStyle?.hashCode() ?: 0)

        result = 31 * result + styleHash
        result = 31 * result + textStyle.placeholders.hashCode()
        result = 31 * result + textStyle.maxLines
        result = 31 * result + textStyle.softWrap.hashCode()
        result = 31 * result + textStyle.overflow.hashCode()
        result = 31 * result + textStyle.density.hashCode()
        result = 31 * result + textStyle.layoutDirection.hashCode()
        result = 31 * result + textStyle.fontFamilyResolver.hashCode()

        // Maximum width and height enter as plain ints, matching the only constraint fields that
        // equals checks.
        result = 31 * result + textStyle.constraints.maxWidth
        result = 31 * result + textStyle.constraints.maxHeight
        return result
    }
}
