/*
 * Draws one section header for a StickyHeader: a full-width padded box holding a rounded,
 * clickable surface, which contains an optional tinted icon, a one-line title and, for cart groups
 * only, an amount label. A click sends the item's action to onClick as a UiEvent. Clicks are
 * turned off when that action is a Nope. The image loader comes from Koin injection unless the
 * caller passes one, and the caller can also change the background colour.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader

import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.core.common.ui.extensions.getImage
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.Nope
import no.norsatix.tienda.core.ui.model.product.StickyHeader

import org.koin.compose.koinInject

/**
 * The item supplies the title, the optional image, the click action and, for cart groups, the
 * amount text and the isProductAmount flag.
 */
@Composable
public fun KSectionHeader(
    item: StickyHeader,
    modifier: Modifier = Modifier,
    backgroundColor: Color = TiendaTheme.semanticColors.a.b,
    imageLoader: ImageLoader = koinInject(),
    onClick: (UiEvent) -> Unit,
) {
    // Remembered so the same requester instance survives recomposition and stays attached to the
    // surface's focusRequester modifier.
    val focusRequester: FocusRequester =
        remember { FocusRequester() }
    Box(
        modifier = modifier
            .background(
                color = backgroundColor
            )
            .padding(
                top = if (item is StickyHeader.CartGroup) {
                    // Cart-group headers get no top padding, so they sit directly under the
                    // content above; every other header type gets SpacingScale.e on top, and all
                    // types get the same horizontal padding.
                    0.dp
                } else {
                    SpacingScale.e
                }
            )
            .padding(
                horizontal = SpacingScale.e
            )
            .fillMaxWidth()
    ) {
        // Keyed on onClick and item, so the lambda is rebuilt only when either one changes and the
        // clickable modifier gets the same callback across recompositions.
        val onHeaderClick: () -> Unit = remember(onClick, item) {
            { onClick(item.action) }
        }
        // When the action is a Nope, the ripple and the callback are turned off, but the surface
        // still has its focus modifiers.
        Surface(
            shape = RoundedCornerShape(SpacingScale.c),
            color = TiendaTheme.semanticColors.b.b,
            modifier = Modifier
                .clickableRipple(
                    enabled = item.action !is Nope,
                    onClick = onHeaderClick
                )
                .focusRequester(focusRequester)
                .focusable()
                .focusTarget()
                .fillMaxWidth()
                .semantics(mergeDescendants = false) {}
        ) {
            Row(
                modifier = Modifier
                    .padding(
                        horizontal = SpacingScale.c
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is drawn only when the item yields an image and that image resolves to
                // a painter; if not, the title starts right after the row's horizontal padding.
                val icon: ImageUi? = item.imageOrNull()
                val painter = icon?.getImage(imageLoader)
                if (painter != null) {
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(
                                start = SpacingScale.c
                            )
                            .size(SpacingScale.e),
                        colorFilter = ColorFilter.tint(TiendaTheme.semanticColors.d.b),
                    )
                }
                // A weight of 1f with fill makes the title take the width that is left after the
                // icon and amount are measured, so the amount stays visible and a long title is
                // cut to one line with an ellipsis.
                Text(
                    text = item.title,
                    style = TiendaTheme.typography.r.copy(color = TiendaTheme.semanticColors.d.b),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier
                        .padding(
                            all = SpacingScale.c
                        )
                        .weight(
                            weight = 1f,
                            fill = true
                        )
                )
                // The amount appears only for cart groups whose amountInfo is not blank; an
                // amountInfo of "" or "  " adds nothing to the row.
                if (item is StickyHeader.CartGroup) {
                    item.amountInfo.takeIf(predicate = String::isNotBlank)?.let { amountInfo ->
                        when (item.isProductAmount) {
                            // A product amount is drawn as a fully rounded filled pill, using the
                            // smaller s text style.
                            true -> Surface(
                                shape = RoundedCornerShape(TiendaDimensions.borderRadiusFull),
                                color = TiendaTheme.semanticColors.b.f
                            ) {
                                Text(text = amountInfo,
                                    modifier = Modifier.padding(
                                        horizontal = SpacingScale.c,
                                        vertical = TiendaDimensions.spacing2,
                                    ),
                                    style = TiendaTheme.typography.s.copy(color = TiendaTheme.semanticColors.d.b))
                            }

                            // Any other amount is plain text in the title's r style, with the
                            // narrower SpacingScale.b horizontal padding.
                            false -> Text(
                                text = amountInfo,
                                modifier = Modifier.padding(
                                    horizontal = SpacingScale.b,
                                    vertical = TiendaDimensions.spacing2,
                                ),
                                style = TiendaTheme.typography.r.copy(color = TiendaTheme.semanticColors.d.b)
                            )
                        }
                    }
                }
            }
        }
    }
}
