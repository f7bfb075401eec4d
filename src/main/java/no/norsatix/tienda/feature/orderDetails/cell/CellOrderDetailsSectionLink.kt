/*
 * Renders one tappable order-details row: a full-width surface that sends the item's click event
 * through the events callback, holding an optional small icon followed by the item's title.
 */
package no.norsatix.tienda.feature.orderDetails.cell

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.core.common.ui.extensions.getImage
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.model.blocks.BlockImageUi
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsSectionLink

/**
 * clickableRipple comes before padding, so the ripple and tap area cover the padded region across
 * the full row width, not just the text.
 */
@Composable
fun CellOrderDetailsSectionLink(
    item: OrderDetailsSectionLink,
    imageLoader: ImageLoader,
    events: (AssortmentEvent) -> Unit
) = Surface(
    modifier = Modifier
        .fillMaxWidth()
        .clickableRipple(onClick = { events(item.clickEvent) })
        .padding(SpacingTokens.large),
    color = TiendaTheme.semanticColors.background.surface
) {
    // When the title wraps to several lines, the icon stays centred against the row's height.
    Row(verticalAlignment = Alignment.CenterVertically) {
        (item.image as? BlockImageUi.HasImage)?.let {
            // The icon is tinted with the primary text colour, like the title, and has no content
            // description, so only the title text describes the row.
            Icon(
                painter = it.value.getImage(imageLoader),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = TiendaTheme.semanticColors.text.primary
            )
            Spacer(Modifier.width(SpacingTokens.medium))
        }
        // Weight 1f gives the title all the width left after the icon; without an image, the title
        // starts at the row's padded edge.
        Text(
            text = item.title,
            modifier = Modifier.weight(1f),
            color = TiendaTheme.semanticColors.text.primary,
            style = TiendaTheme.typography.body,
        )
    }
}
