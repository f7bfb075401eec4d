/*
 * Renders editorial rich text. SanityParagraphs walks a list of paragraphs and, for each one,
 * emits a small spacer followed by SanityParagraph padded horizontally by the given spacing.
 * SanityParagraph folds a paragraph's spans into one AnnotatedString. Linked spans become bold,
 * link-coloured URL annotations whose clicks are reported through onEvent, and other spans are
 * weighted by textFontWeight. The result is drawn as a single Text in the theme's paragraph style.
 */
package no.norsatix.tienda.core.ui.cell.compose.sanity

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens
import kotlinx.collections.immutable.ImmutableList
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.textFontWeight
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.core.ui.model.sanity.LinkUi
import no.norsatix.tienda.core.ui.model.sanity.Paragraph
import no.norsatix.tienda.core.ui.model.sanity.Span
import no.norsatix.tienda.feature.campaign.SanityEvent

@Composable
internal fun SanityParagraphs(
    paragraphs: ImmutableList<Paragraph>,
    spacing: Dp = SpacingTokens.medium,
    onEvent: (AssortmentEvent) -> Unit,
) {
    // The spacer comes before every paragraph, including the first, so two paragraphs render as
    // spacer, paragraph, spacer, paragraph; an empty list renders nothing.
    paragraphs.forEach { paragraph ->
        CellSpacer(SpacingTokens.small)

        SanityParagraph(
            paragraph = paragraph,
            modifier = Modifier
                .padding(horizontal = spacing),
            onEvent = onEvent
        )
    }
}

@Composable
fun SanityParagraph(
    paragraph: Paragraph,
    modifier: Modifier = Modifier,
    onEvent: (AssortmentEvent) -> Unit,
) {
    // The string is rebuilt on every recomposition because it is not remembered. Spans are
    // appended in order, so their texts join with no separator.
    val annotatedString = buildAnnotatedString {
        paragraph.childSpans.forEach { span ->
            val link = span.link
            if (link != null) {
                val linkColor = TiendaTheme.semanticColors.text.link
                val spanStyle = SpanStyle(
                    color = linkColor,
                    fontWeight = FontWeight.Bold,
                )

                val styles = TextLinkStyles(spanStyle)

                // Because a listener is supplied, clicks go to onEvent as EditorialLinkClicked
                // instead of the default URL opening.
                val listener = LinkInteractionListener {
                    onEvent(SanityEvent.EditorialLinkClicked(LinkUi.UrlLink(link.url)))
                }

                withLink(
                    LinkAnnotation.Url(
                        url = link.url,
                        styles = styles,
                        linkInteractionListener = listener,
                    ),
                ) {
                    append(span.text)
                }
            } else {
                // Only unlinked spans use textFontWeight; linked spans are always bold.
                withStyle(
                    style = SpanStyle(fontWeight = span.textFontWeight),
                ) {
                    append(span.text)
                }
            }
        }
    }

    Text(
        text = annotatedString,
        modifier = modifier,
        style = TiendaTheme.typography.paragraph,
    )
}
