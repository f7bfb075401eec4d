/*
 * Renders HTML as native Compose text rather than in a WebView. fixLinks first points hrefs at the
 * API host, then AnnotatedString.fromHtml turns anchors into link annotations styled bold in the
 * theme link colour. Tapping a link hands its URL string to onLinkClicked, and the text is centred
 * over the given background.
 */
package no.norsatix.tienda.core.ui.cell.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign

import com.belretec.messenger.support.SpacingTokens

import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * A simple HTML parser that understands links.
 */
@Composable
fun CellHtmlWithLinks(
    htmlContent: String,
    backgroundColor: Color = TiendaTheme.semanticColors.background.background,
    onLinkClicked: (link: String) -> Unit
) {
    val context = LocalContext.current
    // This runs on every recomposition, so the rewritten hrefs use the host URL for the current
    // context.
    val html = htmlContent.fixLinks(context)

    val linkFontWeight = FontWeight.Bold
    val linkStyles = TextLinkStyles(
        SpanStyle(color = TiendaTheme.semanticColors.text.textLink, fontWeight = linkFontWeight)
    )

    // Remembered per callback so the listener keeps its identity across recompositions. Only
    // LinkAnnotation.Url annotations reach onLinkClicked, and any other annotation type is
    // ignored.
    val onLinkClickedListener = remember(onLinkClicked) {
        LinkInteractionListener { annotation ->
            (annotation as? LinkAnnotation.Url)?.url?.let(onLinkClicked)
        }
    }

    Text(
        text = AnnotatedString.fromHtml(
            html,
            linkStyles = linkStyles,
            linkInteractionListener = onLinkClickedListener
        ),
        modifier = Modifier
            .background(backgroundColor)
            .padding(horizontal = SpacingTokens.horizontalPadding),
        textAlign = TextAlign.Center,
        style = TiendaTheme.typography.body
    )
}
