/*
 * Shows a product list item's quantity between a plus button and a minus button inside a bordered
 * card. The composable keeps no state of its own. Each button only sends an event carrying the
 * whole item to `onEvent`. The number on screen changes only when the caller recomposes with an
 * item whose `stuck` has changed.
 */
package no.norsatix.tienda.core.ui.cell.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.feature.products.events.ProductAmountInListDecreased
import no.norsatix.tienda.feature.products.events.ProductAmountInListIncreased

/**
 * Card with increase/decrease buttons for items in product lists.
 */
@Composable
fun ListItemAmountStepper(
    item: ProductListItem,
    resourceHelper: ResourceHelper,
    modifier: Modifier = Modifier,
    onEvent: (AssortmentEvent) -> Unit,
) {
    // The quantity is read once per composition, so the displayed number and both accessibility
    // labels always describe the same value.
    val currentQuantity = item.stuck
    KCard(
        modifier = modifier,
        type = CardType.FILL_WITH_BORDER,
    ) {
        Column(
            // Small inner spacing between the card edge and the stepper
            modifier = Modifier.padding(SpacingTokens.small),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The increase button sits above the number and the decrease button below it. Each
            // sends the item itself, not a delta, and leaves applying the change to whoever
            // handles the event.
            IconButton(
                onClick = { onEvent(ProductAmountInListIncreased(item)) },
                modifier = Modifier.padding(SpacingTokens.padding),
            ) {
                Icon(
                    painter = rememberVectorPainter(ImageVector.vectorResource(R.drawable.ic_plus)),
                    contentDescription = resourceHelper.getString(R.string.product_lists_item_add_accessibility_label,1,  currentQuantity),
                    tint = TiendaTheme.semanticColors.icon.primary,
                )
            }
            // The quantity is shown exactly as held, through a string template, with no formatting
            // or clamping here.
            Text(
                text = "$currentQuantity",
                style = TiendaTheme.typography.amount,
            )
            // Mirrors the increase button and reports the unchanged item, so the event handler
            // decides what a decrease does at any quantity.
            IconButton(
                onClick = { onEvent(ProductAmountInListDecreased(item)) },
                modifier = Modifier.padding(SpacingTokens.padding),
            ) {
                Icon(
                    painter = rememberVectorPainter(ImageVector.vectorResource(R.drawable.ic_minus)),
                    contentDescription = resourceHelper.getString(R.string.product_lists_item_remove_accessibility_label, 1, currentQuantity),
                    tint = TiendaTheme.semanticColors.icon.primary,
                )
            }
        }
    }
}
