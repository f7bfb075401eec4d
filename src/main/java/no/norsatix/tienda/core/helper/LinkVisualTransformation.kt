package no.norsatix.tienda.core.helper

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import android.annotation.SuppressLint
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.core.util.PatternsCompat
import com.belretec.messenger.support.AssortmentEvent
import no.norsatix.tienda.app.navigation.model.Navigation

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

@SuppressLint("RestrictedApi")
val linkRegex = PatternsCompat.AUTOLINK_WEB_URL.toRegex()

/**
 * Wraps every web URL in the text in a clickable link with the interactive color, keeping the
 * other text as it is; text with no match comes back unchanged.
 */
fun CharSequence.toLinksAnnotatedString(
    interactiveColor: Color,
    prependSchema: Boolean = false,
    onEvent: (AssortmentEvent) -> Unit = {},
): AnnotatedString {
    return buildAnnotatedString {
        var previousIndex = 0

        val matches = linkRegex.findAll(this@toLinksAnnotatedString).iterator()
        while (matches.hasNext()) {
            val matchResult = matches.next()
            // The tag, the navigation target and the shown text keep the matched case; only a
            // leading "http"/"https" is lowercased, as Android matches intent schemes by case.
            val url = matchResult.value.let {
                if (!it.startsWith("http", ignoreCase = true)) {
                    if (prependSchema) "https://$it" else it
                } else {
                    it.take(5).lowercase() + it.drop(5)
                }
            }

            // Regex ranges are inclusive, so the next plain-text slice begins one past the last
            // matched char.
            val rangeEndExclusive = matchResult.range.last + 1
            // Append non-link text from the previous end to the start of the current link
            append(this@toLinksAnnotatedString.subSequence(previousIndex, matchResult.range.first).toString())

            // Add annotated string for the link
            pushLink(
                LinkAnnotation.Clickable(
                    tag = url,
                    styles = TextLinkStyles(style = SpanStyle(color = interactiveColor)),
                    linkInteractionListener = { onEvent(Navigation.External(url)) },
                ),
            )
            withStyle(SpanStyle(color = interactiveColor, fontWeight = FontWeight.SemiBold)) {
                append(matchResult.value)
            }
            // Closes the link opened by pushLink so the text after it is not clickable.
            pop()

            previousIndex = rangeEndExclusive
        }

        // Appends the text after the last link, or the whole input when nothing matched.
        if (previousIndex < this@toLinksAnnotatedString.length) {
            append(this@toLinksAnnotatedString.subSequence(previousIndex, this@toLinksAnnotatedString.length).toString())
        }
    }
}
