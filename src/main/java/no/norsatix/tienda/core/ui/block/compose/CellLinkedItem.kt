/*
 * Draws one tappable list row for a linked item. The row shows an optional leading icon, a title
 * with an optional highlighted suffix and subtitle, and an optional trailing pill and arrow. It is
 * wrapped in a card when the item has a card type. A tap sends a Navigate event through onEvent.
 * The private icon helper supplies the padded, tinted leading image.
 */
package no.norsatix.tienda.core.ui.block.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.Spacing

import no.norsatix.tienda.core.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPill
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.core.common.ui.extensions.getImage
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

/**
 * The row body is built once as a lambda that takes a modifier, then placed either inside KCard or
 * directly. Both paths pass a plain Modifier, so padding, ripple and surface colour come only from
 * inside the lambda.
 */
@Composable
fun CellLinkedItem(
    item: LinkedListItemUi,
    imageLoader: ImageLoader,
    onEvent: (AssortmentEvent) -> Unit,
) {
    // Cell body, shown either inside a card or on its own
    val content: @Composable (Modifier) -> Unit = { contentModifier ->
        Surface(
            modifier = contentModifier
                .fillMaxWidth()
                .clickableRipple { onEvent.invoke(Navigate(item.navigation, clickEventData = item.clickEventData)) }
                .padding(Spacing.sizeMedium),
            color = TiendaTheme.semanticColors.background.surface,
        ) {
            // Three constrained slots (image, title, tag) are each pinned to the parent's top and
            // bottom, which centres them vertically in the row.
            ConstraintLayout {
                val (image, title, tag) = createRefs()
                // The image Box is always laid out, even with no icon. With no icon it has zero
                // size, so the title starts at the row's start edge.
                Box(
                    modifier = Modifier.constrainAs(image) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                    },
                ) {
                    // The icon's tint comes from its variant, and its image is resolved through
                    // the shared loader.
                    if (item.icon != null) {
                        LinkedItemLeadingIcon(item.icon.imageUi, imageLoader, item.icon.variant.getTintColor())
                    }
                }
                Column(
                    modifier = Modifier.constrainAs(title) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        // Linking the title between the image's end and the tag's start with
                        // fillToConstraints lets it take only the space left over. Long text then
                        // wraps instead of running under the pill or arrow.
                        start.linkTo(image.end)
                        end.linkTo(tag.start)
                        width = Dimension.fillToConstraints
                    },
                ) {
                    Text(
                        text = buildAnnotatedString {
                            // mixedTitle is appended straight after title in the highlight colour,
                            // with no separator added here. For example, "Shoes" and " on sale"
                            // render as one line with only " on sale" highlighted.
                            append(item.title)
                            item.mixedTitle?.also {
                                withStyle(SpanStyle(color = TiendaTheme.semanticColors.text.highlight)) {
                                    append(it)
                                }
                            }
                        },
                        style = item.textStyleVariant.getTitle(),
                    )
                    // The subtitle keeps the variant's subtitle style but has its colour
                    // overridden to the secondary text colour.
                    item.subtitle?.also {
                        Text(
                            text = it,
                            style = item.textStyleVariant.getSubtitle().copy(
                                color = TiendaTheme.semanticColors.text.secondary,
                            ),
                        )
                    }
                }
                Box(
                    modifier = Modifier.constrainAs(tag) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    },
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The pill gets start padding so it stays apart from the title. When both
                        // the pill and the arrow are present, the arrow follows the pill in the
                        // same centred Row.
                        item.pill?.also {
                            KPill(
                                text = it.label,
                                type = KPillType(
                                    variant = it.variant,
                                    size = it.size,
                                ),
                                modifier = Modifier.padding(start = Spacing.sizeSmall),
                            )
                        }
                        if (item.withArrow) {
                            // The arrow drawable is tinted with the secondary text colour, so it
                            // matches the subtitle rather than the drawable's own colours.
                            Image(
                                painter = painterResource(R.drawable.tiendacore_icon_arrow),
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(TiendaTheme.semanticColors.text.secondary),
                            )
                        }
                    }
                }
            }
        }
    }
    // The outer card padding grows from medium to large when the row shows an arrow. Without a
    // card type, no outer padding is applied.
    if (item.cardType != null) {
        KCard(
            modifier = Modifier.padding(
                if (item.withArrow) Spacing.sizeLarge else Spacing.sizeMedium,
            ),
            type = item.cardType,
        ) {
            content(Modifier)
        }
    } else {
        content(Modifier)
    }
}

/**
 * The end padding spaces the icon from the title. The icon is drawn at the small icon size, and
 * its tint replaces the image's own colours.
 */
@Composable
private fun LinkedItemLeadingIcon(ui: ImageUi, loader: ImageLoader, tint: Color) {
    Box(modifier = Modifier.padding(end = Spacing.sizeLarge)) {
        Icon(
            painter = ui.getImage(loader),
            contentDescription = null,
            modifier = Modifier.size(TiendaDimensions.iconSmall),
            tint = tint,
        )
    }
}
