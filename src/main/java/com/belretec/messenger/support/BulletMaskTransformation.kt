package com.belretec.messenger.support

import androidx.compose.ui.text.AnnotatedString as StyledText
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText as TransformResult
import androidx.compose.ui.text.input.VisualTransformation as TextTransformation

/**
 * A visual transformation that replaces each character with a bullet (•) to create a masked effect.
 *
 * @property maskChar The character used to replace each input character. Defaults to '•'.
 */
internal class BulletMaskTransformation(private val maskChar: Char = '•') : TextTransformation {

    override fun filter(text: StyledText): TransformResult {
        // Output length always equals input length, e.g. "abc" becomes "•••"; empty input yields
        // an empty string.
        val maskedText = maskChar.toString().repeat(text.text.length)

        // Identity offset mapping is valid only because masking keeps a one-to-one character
        // count.
        return TransformResult(
            StyledText(maskedText),
            OffsetMapping.Identity,
        )
    }

    /**
     * Equality depends only on maskChar, so two instances with the same character compare equal.
     */
    override fun equals(payload: Any?): Boolean {
        if (this === payload) return true
        if (payload !is BulletMaskTransformation) return false
        return maskChar == payload.maskChar
    }

    override fun hashCode(): Int {
        return maskChar.hashCode()
    }
}
