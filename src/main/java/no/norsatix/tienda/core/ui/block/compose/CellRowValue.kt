/*
 * Renders one product info line: an optional remote icon, a title that can bold allergen mentions
 * and carry a link, and an optional trailing value. The styled title is built inside remember, so
 * it is rebuilt only when the item, link style or callback changes. A weight lets the title take
 * the free width. The accessibility descriptions of the title and the value swap when the item
 * shows its title as the value and lists allergens.
 */
package no.norsatix.tienda.core.ui.block.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImage
import com.belretec.messenger.support.SpacingScale
import androidx.compose.ui.text.font.FontWeight
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.setupLinkInText
import no.norsatix.tienda.core.ui.model.product.ProductInfoValue

@Composable
fun CellRowValue(
    item: ProductInfoValue,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier.padding(vertical = SpacingScale.b).fillMaxWidth(),
    onLinkClick: (String) -> Unit = {},
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        item.icon?.let {
            AsyncImage(
                model = it,
                contentDescription = "",
                imageLoader = imageLoader,
                modifier = Modifier.size(TiendaDimensions.iconSmall),
            )
            // The gap exists only when an icon is shown, so the text starts flush otherwise.
            Spacer(modifier = Modifier.width(SpacingScale.c))
        }
        val linkStyle = SpanStyle(color = TiendaTheme.semanticColors.link.primary, fontWeight = FontWeight.SemiBold)
        val annotatedTitle =
            remember(item, linkStyle, onLinkClick) {
                val title =
                    buildAnnotatedString {
                        if (item.allergens.isNotEmpty()) {
                            // Highlight every allergen found in the title, matching case-insensitively
                            var i = 0
                            // Walks the title one position at a time. At each position the first
                            // allergen in list order that matches there wins, even if a longer
                            // entry would also match.
                            while (i < item.title.length) {
                                // Empty entries are skipped because a zero-length match would add
                                // nothing to i and loop forever.
                                val allergen = item.allergens.firstOrNull { it.isNotEmpty() && item.title.regionMatches(i, it, 0, it.length, ignoreCase = true) }
                                if (allergen != null) {
                                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                        // The allergen entry itself is appended, not the matching
                                        // slice of the title, so casing follows the list: title
                                        // "Wheat flour" with allergen "wheat" renders a bold
                                        // "wheat" followed by " flour".
                                        append(allergen)
                                    }
                                    i += allergen.length
                                } else {
                                    append(item.title[i].toString())
                                    i++
                                }
                            }
                        } else {
                            append(item.title)
                        }
                    }
                // With a link, the built title, link style, link text, url and click callback are
                // passed to setupLinkInText and its result is used. Without a link, the plain
                // built title is kept.
                item.link?.let { title.setupLinkInText(linkStyle, it.text, it.url, onLinkClick) } ?: title
            }
        // Start padding grows with indent, so an indent of 2 gives twice SpacingScale.e. Vertical
        // padding is dropped when the title acts as the value. A weight with fill set to true
        // makes the title absorb the free width and pushes the value to the end.
        Text(
            text = annotatedTitle,
            modifier =
                Modifier
                    .padding(
                        start = SpacingScale.e * item.indent,
                        top = if (!item.isTitleAsValue) SpacingScale.c else 0.dp,
                        end = 0.dp,
                        bottom = if (!item.isTitleAsValue) SpacingScale.c else 0.dp,
                    )
                    .weight(1f, true)
                    .semantics {
                        contentDescription =
                            if (item.isTitleAsValue && item.allergens.isNotEmpty()) item.valuesAccessibilityString else item.title
                    },
            style = TiendaTheme.typography.body.copy(color = TiendaTheme.semanticColors.text.primary),
        )
        // A blank value, such as one made only of spaces, draws no trailing text.
        if (item.value.isNotBlank()) {
            Text(
                text = item.value,
                modifier =
                    Modifier
                        .padding(vertical = SpacingScale.b)
                        .semantics {
                            contentDescription =
                                if (item.isTitleAsValue && item.allergens.isNotEmpty()) item.value else item.valuesAccessibilityString
                        },
                style = TiendaTheme.typography.body.copy(color = TiendaTheme.semanticColors.text.primary),
            )
        }
    }
}
