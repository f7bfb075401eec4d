package no.norsatix.tienda.core.helper

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import kotlin.math.abs

/**
 * A composable visual transformation that handles adding separators to the BasicTextField input text.
 *
 * @param mask Mask that should be used when applying the transformation (## ## ## = 12 34 56)
 */
class DateVisualTransformation(private val mask: String) : VisualTransformation {

    /**
     * Positions of every separator in the mask, e.g. "## ## ##" gives [2, 5].
     */
    private val specialSymbolsIndices = mask.indices.filter { mask[it] != '#' }

    override fun filter(text: AnnotatedString): TransformedText {
        var out = ""
        var maskIndex = 0
        // Before each typed character, copies any separators at the current mask position, so
        // "123" becomes "12 3".
        text.forEach { char ->
            while (specialSymbolsIndices.contains(maskIndex)) {
                out += mask[maskIndex]
                maskIndex++
            }
            out += char
            maskIndex++
        }

        return TransformedText (
            AnnotatedString(out),
            offsetTranslator()
        )
    }

    private fun offsetTranslator() = object : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            // A negative offset is treated as its absolute value.
            val offset = abs(offset)

            if (offset == 0) return 0

            // Counts '#' slots until offset of them are seen; the transformed offset is one past
            // that slot.
            var noneDigitCount = 0
            var i  = 0
            while (i < mask.length) {
                if (mask[i] == '#') noneDigitCount++

                if (noneDigitCount >= offset) {
                    break
                }
                i++
            }
            // Example with "## ## ##": offset 3 stops at index 3, giving 4, just after "12 3".
            return mask.substring(0, i).length + 1
        }

        override fun transformedToOriginal(offset: Int): Int {
            // The original offset equals the number of '#' slots in the mask prefix of that
            // length.
            return mask.take(abs(offset)).count {
                it == '#'
            }
        }
    }
}
