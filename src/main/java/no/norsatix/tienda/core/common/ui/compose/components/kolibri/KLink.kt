/*
 * Renders a themed clickable text link: the size picks a typography style, the variant decides
 * whether it is underlined, and the whole string is wrapped in one clickable link annotation that
 * forwards taps to onClick.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

@Composable
public fun KLink(
    content: String,
    modifier: Modifier = Modifier,
    variant: KLinkVariant = KLinkVariant.INLINE,
    size: KLinkSize = KLinkSize.MEDIUM,
    onClick: () -> Unit,
) {
    // The link color is set on the size's style before the variant branch, so both variants share
    // it.
    val baseTextStyle = getLinkTextSize(size = size).copy(color = TiendaTheme.semanticColors.content.link)
    val textStyle = when (variant) {
        KLinkVariant.STANDALONE -> baseTextStyle
        KLinkVariant.INLINE -> baseTextStyle.copy(textDecoration = TextDecoration.Underline)
    }

    val annotatedContent = buildAnnotatedString {
        // The tag is the content text itself, but the listener ignores it and calls onClick, so
        // each tap on the text triggers the same callback.
        withLink(
            LinkAnnotation.Clickable(
                tag = content,
                styles = TextLinkStyles(style = textStyle.toSpanStyle()),
                linkInteractionListener = { onClick.invoke() },
            )
        ) {
            append(content)
        }
    }

    Text(
        text = annotatedContent,
        modifier = modifier,
        style = textStyle.copy(color = TiendaTheme.semanticColors.content.link),
    )
}

@Composable
private fun getLinkTextSize(size: KLinkSize): TextStyle = when (size) {
    KLinkSize.MEDIUM -> TiendaTheme.typography.linkMedium
    KLinkSize.LARGE -> TiendaTheme.typography.linkLarge
}
