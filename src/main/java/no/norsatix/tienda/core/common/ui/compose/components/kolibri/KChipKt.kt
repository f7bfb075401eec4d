/*
 * Renders a tappable rounded chip from a ChoiceChipUiItem. The item's chipSize supplies the
 * height, paddings and typography, and its chipVariant supplies the background, border and content
 * colors. The chip shows an optional leading image, then the name, then an optional trailing icon
 * or pill. A tap sends a Navigate event, built from the item's navigation and click data, through
 * onEvent. Impressions are tracked on the outer surface.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens
import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.koin.compose.koinInject
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.core.common.ui.extensions.getImage
import no.norsatix.tienda.core.common.ui.extensions.trackImpression
import no.norsatix.tienda.core.common.ui.extensions.underCondition
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.feature.recipe.model.ChoiceChipUiItem
import no.norsatix.tienda.feature.recipe.model.KChoiceChipTrailingType

/**
 * imageLoader defaults to a Koin-injected instance. It is used only to turn item.imageUi into a
 * painter.
 */
@Composable
fun KChip(
    item: ChoiceChipUiItem,
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader = koinInject(),
    onEvent: (AssortmentEvent) -> Unit,
) {
    // Impression tracking and the fixed height sit on the Surface, so both cover the whole chip,
    // including its border and rounded shape.
    Surface(
        modifier = modifier
            .trackImpression(item)
            .height(item.chipSize.height),
        shape = RoundedCornerShape(TiendaTheme.components.chip.cornerRadius),
        color = item.chipVariant.getBackgroundColor(),
        border = BorderStroke(TiendaDimensions.stroke, item.chipVariant.getBorderColor()),
    ) {
        // Every tap emits the same Navigate event, rebuilt from the current item on each
        // recomposition.
        val onClick = { onEvent(Navigate(item.navigation, clickEventData = item.clickEventData)) }
        // The ripple is attached to the Row inside the Surface, so the touch feedback is drawn
        // within the chip's rounded shape.
        Row(
            modifier = Modifier.clickableRipple(onClick = onClick),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val imagePainter = item.imageUi?.getImage(imageLoader)
            val chipText = item.name
            val textStyle = item.chipSize.typography
            val textColor = item.chipVariant.getContentColor()
            // With an image, the text's horizontal padding comes from the underCondition modifier instead
            val horizontalPadding = if (item.imageUi != null) 0.dp else item.chipSize.horizontalPadding

            // The leading image appears only when a painter was resolved. It gets only start
            // padding, because the text's start gap separates it from the label.
            if (imagePainter != null) {
                Image(
                    painter = imagePainter,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = item.chipSize.horizontalPadding)
                        .size(TiendaDimensions.iconExtraSmall),
                    colorFilter = ColorFilter.tint(TiendaTheme.semanticColors.icon.subdued),
                )
            }
            // Padding trace with horizontalPadding 12.dp: with an image, the text gets start gap,
            // end 12.dp, then horizontal 0; without one, it gets 12.dp on both sides. Vertical
            // padding applies in both cases.
            Text(
                text = chipText, modifier = Modifier
                    .underCondition(item.imageUi != null) {
                        padding(
                            start = SpacingTokens.gap,
                            end = item.chipSize.horizontalPadding,
                        )
                    }
                    .padding(horizontal = horizontalPadding, vertical = item.chipSize.verticalPadding),
                color = textColor,
                style = textStyle,
            )
            // Each trailing element adds its own end padding after the text's end padding, so the
            // chip's right edge has padding twice.
            when (val trailingType = item.chipTrailingType) {
                is KChoiceChipTrailingType.Icon -> {
                    // The icon uses the same content color as the text, but its 14.dp size does
                    // not follow chipSize.
                    Icon(
                        painter = painterResource(trailingType.icon),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = item.chipSize.horizontalPadding)
                            .size(14.dp),
                        tint = item.chipVariant.getContentColor(),
                    )
                }

                is KChoiceChipTrailingType.Pill -> {
                    // The pill is always Neutral and ExtraSmall, whatever the chip's variant or
                    // size.
                    KPill(
                        text = trailingType.text,
                        type = KPillType(
                            variant = KPillVariant.Neutral,
                            size = KPillSize.ExtraSmall,
                        ),
                        modifier = Modifier.padding(end = item.chipSize.horizontalPadding),
                    )
                }

                is KChoiceChipTrailingType.None -> {}
            }
        }
    }
}
