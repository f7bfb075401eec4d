package com.belretec.messenger.support

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * A visual transformation that replaces each character with a bullet (•) to create a masked effect.
 *
 * @property maskChar The character used to replace each input character. Defaults to '•'.
 */
internal class BulletMaskTransformation(private val maskChar: Char = '•') : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        // Output length always equals input length, e.g. "abc" becomes "•••"; empty input yields
        // an empty string.
        val maskedText = maskChar.toString().repeat(text.text.length)

        // Identity offset mapping is valid only because masking keeps a one-to-one character
        // count.
        return TransformedText(
            AnnotatedString(maskedText),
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
