/*
 * Block-rendering helpers: whether a list lays out horizontally, a span's font weight from its
 * marks, and turning a substring of an AnnotatedString into a styled clickable link.
 */
@file:JvmName("ComponentExtensionKt")

package no.norsatix.tienda.core.common.ui.extensions

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.FontWeight
import no.norsatix.tienda.api.model.blocks.BlockItemDto
import no.norsatix.tienda.core.ui.model.sanity.Span

/**
 * A null isProductTile counts as false, and the featured-commercial-lists id is horizontal
 * regardless.
 */
fun BlockItemDto.ListDto.isHorizontal() = isProductTile == true || id == "featured-commercial-lists"

/**
 * Only the first mark counts, so marks ["em", "strong"] give Normal.
 */
val Span.textFontWeight: FontWeight
    get() = if (marks.isNotEmpty() && marks.firstOrNull() == "strong") FontWeight.Bold else FontWeight.Normal

fun AnnotatedString.setupLinkInText(
    linkStyle: SpanStyle,
    text: String,
    url: String,
    onLinkClick: (String) -> Unit
): AnnotatedString = AnnotatedString.Builder().apply {
    append(this@setupLinkInText)
    // Only the first occurrence is linked: for "Read terms" and text "terms", the range is 5 until
    // 10.
    val startIndex = this@setupLinkInText.indexOf(text)
    val endIndex = startIndex + text.length
    addStyle(linkStyle, startIndex, endIndex)
    addLink(
        url = LinkAnnotation.Url(
            url = url,
            styles = TextLinkStyles(
                style = linkStyle,
            ),
            linkInteractionListener = LinkInteractionListener {
                // Reports the link's url through onLinkClick when tapped.
                onLinkClick(url)
            },
        ),
        start = startIndex,
        end = endIndex
    )
}.toAnnotatedString()
