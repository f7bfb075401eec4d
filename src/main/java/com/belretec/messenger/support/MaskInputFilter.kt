/*
 * Visual filter that cuts input to the mask template's length and inserts the mask separator where
 * the pattern has its first and last separators. Offset mapping is delegated to an OffsetMapper
 * built from this filter.
 */
package com.belretec.messenger.support

public class MaskInputFilter(
    public val mask: InputMask
) : VisualFilter {

    /**
     * If the pattern has no separator, both indexes are -1; neither check below can match, so the
     * input passes through unchanged.
     */
    public val firstIndex: Int = mask.pattern.indexOf(mask.separator)
    public val secondIndex: Int = mask.pattern.lastIndexOf(mask.separator)
    public val maxLength: Int = mask.template.length
    public val lengthCapHandler: OffsetMapper = OffsetMapper(this, 23)

    public override fun filter(text: RichText): TransformedValue {
        var unconstrainedText = text.text
        // Characters beyond the template length are dropped before formatting.
        if (text.text.length > maxLength) {
            unconstrainedText = unconstrainedText.substring(0 until maxLength)
        }
        var formatted = ""
        // Inserts the separator after the first and the second group of the mask
        for (index in unconstrainedText.indices) {
            formatted += unconstrainedText[index]
            // Example: pattern "12/34/5678" with '/' gives firstIndex 2 and secondIndex 5, so
            // "01022020" becomes "01/02/2020". The separator is added right after a character, so
            // "01" already shows "01/".
            if (index + 1 != firstIndex) {
                if (index + 2 == secondIndex) {
                    formatted += mask.separator
                }
            } else {
                formatted += mask.separator
            }
        }
        return TransformedValue(
            RichText(formatted, null, null, 6, null),
            lengthCapHandler
        )
    }
}
