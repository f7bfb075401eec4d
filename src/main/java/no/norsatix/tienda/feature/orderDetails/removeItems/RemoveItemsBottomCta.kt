/*
 * Draws the bottom action panel for removing items from an order. A surface with rounded top
 * corners holds, from top to bottom, an optional callout, a row with the removed-items total label
 * and the given amount, and one confirm button. isRemovingAllItems picks which button is shown.
 * Clicks on the button and events from the callout all go to the same onEvent callback.
 */
package no.norsatix.tienda.feature.orderDetails.removeItems

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaDangerSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCallOut
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.compose.theme.LocalIsDarkMode
import no.norsatix.tienda.core.common.ui.extensions.underCondition
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.alert.AlertItem

@Composable
fun RemoveItemsBottomCta(
    amount: String,
    alertItem: AlertItem?,
    isRemovingAllItems: Boolean,
    resourceHelper: ResourceHelper,
    onEvent: (AssortmentEvent) -> Unit,
) {
    val cornerRadius = TiendaDimensions.cornerRadiusNormal
    // Only the two top corners get cornerRadiusNormal and the bottom ones are square, so the panel
    // can sit flush against the bottom edge of the screen.
    val shape = RoundedCornerShape(cornerRadius, cornerRadius, 0.dp, 0.dp)
    val surfaceColor = TiendaTheme.semanticColors.background.primary

    Surface(
        modifier = Modifier.fillMaxWidth().underCondition(!LocalIsDarkMode.current) {
            // The shadow reuses the Surface's shape so that it follows the rounded top corners
            // rather than a plain rectangle.
            shadow(
                elevation = SpacingTokens.small,
                shape = shape,
                spotColor = Color.Black,
            )
        },
        shape = shape,
        color = surfaceColor,
    ) {
        Column(Modifier.padding(horizontal = SpacingTokens.small, vertical = SpacingTokens.large)) {
            // When alertItem is null, no callout is composed and its bottom padding is not added
            // either.
            alertItem?.let {
                KCallOut(
                    alertItem = it,
                    resourceHelper = resourceHelper,
                    onEvent = onEvent,
                    modifier = Modifier.padding(bottom = SpacingTokens.medium)
                )
            }

            val totalRemovedTitle = resourceHelper.getString(R.string.open_order_remove_from_order_removed_items_total_label)

            // With fillMaxWidth and SpaceBetween, the label sits at the start of the row and the
            // amount at the end.
            Row(
                modifier = Modifier.padding(bottom = SpacingTokens.small).fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = totalRemovedTitle,
                    style = TiendaTheme.typography.body.copy(fontWeight = FontWeight.Bold),
                )

                // amount is shown exactly as passed in; this composable does no formatting of it.
                Text(text = amount, style = TiendaTheme.typography.title)
            }

            // remember keyed on onEvent keeps the same click lambda across recompositions until
            // onEvent changes.
            val removeAllAndCancelOrder = remember(onEvent) { { onEvent(RemoveItemEvent.ClickDelete) } }
            val removeSelectionAndUpdateOrder = remember(onEvent) { { onEvent(RemoveItemEvent.ClickDelete) } }
            // When true, a danger-styled cancel-order button is shown; otherwise a primary
            // confirm-removal button is shown.
            if (isRemovingAllItems) {
                TiendaDangerSecondaryButton(
                    text = resourceHelper.getString(R.string.open_order_change_order_helper_cancel_order_cta),
                    onClick = removeAllAndCancelOrder,
                )
            } else {
                TiendaPrimaryButton(
                    text = resourceHelper.getString(R.string.open_order_remove_from_order_modal_confirm_removal_cta),
                    onClick = removeSelectionAndUpdateOrder,
                )
            }
        }
    }
}
