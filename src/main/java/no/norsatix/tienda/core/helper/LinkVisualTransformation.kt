package no.norsatix.tienda.core.helper

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * A visual transformation that styles the links in the input text with [interactiveColor].
 */
class LinkVisualTransformation(private val interactiveColor: Color) : VisualTransformation {

    /**
     * Only styling is added and no characters are inserted or removed, so offsets map one to one.
     */
    override fun filter(text: AnnotatedString): TransformedText {
        // Links in the text get interactiveColor; the text content stays the same.
        val annotated = text.toLinksAnnotatedString(interactiveColor)
        return TransformedText(
            annotated,
            OffsetMapping.Identity
        )
    }
}
