/*
 * Renders a string in which each [label](url) marker becomes a bold, link-colored clickable span
 * whose tap passes the url to onLinkClick. Regex matches are walked left to right, the plain text
 * between them is copied verbatim, and any text after the last match is appended at the end.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

@Composable
fun MarkdownText(
    text: String,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    onLinkClick: (String) -> Unit = {},
) {
    // The non-greedy groups make "[a](x) and [b](y)" yield two links instead of one match spanning
    // both.
    val markdownLinkRegex = Regex("""\[(.*?)\]\((.*?)\)""") // Regex to match [label](url)
    val result = markdownLinkRegex.findAll(text)
    val annotatedText = buildAnnotatedString {
        var lastIndex = 0
        result.forEach { matchResult ->
            val label = matchResult.groupValues[1]
            val url = matchResult.groupValues[2]
            // Append text before link
            append(text.substring(lastIndex, matchResult.range.first))
            val linkColor = TiendaTheme.semanticColors.text.link
            // Append clickable link
            val linkColors = TextLinkStyles(style = SpanStyle(color = linkColor))
            // The url also serves as the annotation tag.
            withLink(link = LinkAnnotation.Clickable(url, linkColors) { onLinkClick(url) }) {
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(label)
                }
            }
            // range.last is inclusive, so adding one resumes just past ")"; for "see [x](u)" the
            // match is 4..9, lastIndex becomes 10, and nothing trails.
            lastIndex = matchResult.range.last + 1
        }
        // Append remaining text
        if (lastIndex < text.length) {
            append(text.substring(lastIndex))
        }
    }
    Text(
        text = annotatedText,
        modifier = modifier,
        style = textStyle
    )
}
