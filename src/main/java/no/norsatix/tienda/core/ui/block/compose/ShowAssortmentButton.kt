/*
 * Draws an assortment block item as an elevated, full-width card that forwards the item's
 * navigation event to onEvent when tapped. Inside, one row holds an optional cropped image, a
 * title with an optional description, and an optional trailing icon.
 */
package no.norsatix.tienda.core.ui.block.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import com.belretec.messenger.support.AssortmentEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.Icon
import androidx.compose.foundation.Image
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingTokens
import androidx.compose.material3.Text
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.getImage
import no.norsatix.tienda.core.common.ui.extensions.underCondition
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.model.blocks.BlockImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi

@Composable
fun ShowAssortmentButton(
    item: BlockItemUi.ShowAssortmentUi,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier,
    onEvent: (AssortmentEvent) -> Unit,
) {

    // The horizontal padding comes before the click modifier, so that outer padding is not part of
    // the tappable area.
    KCard(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = SpacingTokens.contentPadding)
            // Only clickable when the item has a navigation target
            .underCondition(item.navigation != null) {
                clickable {
                    // The non-null assertion relies on the same null check that decides whether
                    // the click modifier is attached; without that check, a null navigation would
                    // throw when tapped.
                    onEvent(item.navigation!!)
                }
            },
        type = CardType.ELEVATED,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(SpacingTokens.itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(SpacingTokens.contentPadding)
        ) {
            // The type check smart-casts item.image so that value can be read; when there is no
            // image, the text column starts at the card's inner padding.
            if (item.image is BlockImageUi.HasImage) {
                // The image is a fixed 80dp square; Crop fills it without distortion, and the clip
                // rounds its corners. The null description marks it as decorative.
                Image(
                    painter = item.image.value.getImage(imageLoader),
                    contentDescription = null,
                    modifier = Modifier
                        .size(80.dp)
                        .clip(RoundedCornerShape(TiendaDimensions.cornerRadiusSmall)),
                    contentScale = ContentScale.Crop,
                )
            }
            // weight(1f) gives the column all width left over after the image and icon, which
            // pushes the icon to the trailing edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = item.title,
                    style = TiendaTheme.typography.h2.copy(fontWeight = FontWeight.Bold)
                )
                // With a null description, only the title is shown; run passes the string in as
                // this.
                item.description?.run {
                    Text(
                        text = this,
                        style = TiendaTheme.typography.body,
                    )
                }
            }
            // The icon is optional; it is drawn at the extra-small icon size, with a tint chosen
            // by its variant.
            item.icon?.let { icon ->
                Icon(
                    painter = icon.imageUi.getImage(imageLoader),
                    contentDescription = null,
                    modifier = Modifier.size(TiendaDimensions.iconExtraSmall),
                    tint = icon.variant.getTintColor()
                )
            }
        }
    }
}
