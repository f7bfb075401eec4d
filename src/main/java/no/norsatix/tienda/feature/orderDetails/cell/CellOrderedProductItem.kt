/*
 * Renders one ordered product line from an order's details as a single row whose controls depend
 * on the item's mode. In Selection mode, both the whole row and a leading checkbox toggle
 * selection, and toggleSelection turns the new checked state into an ItemSelected or
 * ItemUnselected event carrying the item's id. In Complaint mode, a delete icon sits beside the
 * description, and forwardComplaintEvent maps its click to a remove-item request. Every event
 * leaves through the one onEvent callback, and the composable keeps no state, so the checked state
 * shown comes only from orderedProduct.isSelected.
 */
package no.norsatix.tienda.feature.orderDetails.cell

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.semantics.semantics

import com.belretec.messenger.support.UiEvent
import androidx.compose.ui.graphics.RectangleShape
import com.belretec.messenger.support.SpacingScale
import kotlinx.collections.immutable.toImmutableList
import androidx.compose.ui.text.font.FontWeight

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.IconButtonClicked
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCheckBox
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KIconButtonVariant
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.core.common.ui.extensions.underCondition
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.orderDetails.complaints.SelectComplaintItemsEvent
import no.norsatix.tienda.feature.orderDetails.complaints.SelectComplaintReasonsEvent
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsUIItems

/**
 * The default modifier merges the row's descendants into one semantics node. A caller who passes a
 * modifier without that merge gets separate nodes for each child.
 */
@Composable
fun CellOrderedProduct(
    orderedProduct: OrderDetailsUIItems.OrderedProductItem,
    resourceHelper: ResourceHelper,
    modifier: Modifier = Modifier.semantics(mergeDescendants = true) {},
    onEvent: (UiEvent) -> Unit
) {
    // The row's height is its tallest child's intrinsic height. The background is applied before
    // the padding, so the colour also fills the padded area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .background(
                color = TiendaTheme.semanticColors.a.b,
                shape = RectangleShape
            )
            .padding(
                horizontal = SpacingScale.e,
                vertical = SpacingScale.b
            )
            .underCondition(
                condition = orderedProduct.mode == OrderDetailsUIItems.OrderedProductMode.Selection
            ) {
                // Only Selection mode makes the row clickable. The click passes the negation of
                // the current state, so an unselected item sends ItemSelected and a selected one
                // sends ItemUnselected.
                clickableRipple {
                    toggleSelection(onEvent, orderedProduct, !orderedProduct.isSelected)
                }
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (orderedProduct.mode == OrderDetailsUIItems.OrderedProductMode.Selection) {
            // The checkbox hands its new value straight to toggleSelection. The content
            // description states the current state, not the action a tap would take.
            KCheckBox(
                checked = orderedProduct.isSelected,
                modifier = Modifier.padding(end = SpacingScale.e),
                contentDescription = resourceHelper.getString(
                    if (orderedProduct.isSelected)
                        R.string.sort_accessibility_selected
                    else
                        R.string.sort_accessibility_not_selected
                ),
                onCheckedChange = {
                    toggleSelection(onEvent = onEvent, item = orderedProduct, selected = it)
                }
            )
        }

        CellOrderedProductImage(
            imageUrl = orderedProduct.imageUrl,
            tag = orderedProduct.discount
        )

        // With weight 1, the text column takes whatever width is left after the optional checkbox
        // and the image.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Row(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = orderedProduct.description,
                    modifier = Modifier.weight(1f),
                    style = TiendaTheme.typography.q.copy(fontWeight = FontWeight.Bold)
                )

                // The offset by -SpacingScale.b pulls the button up by the row's vertical padding so it
                // sits level with the first line of the description.
                if (orderedProduct.mode == OrderDetailsUIItems.OrderedProductMode.Complaint) {
                    KIconButtonVariant(
                        iconResId = R.drawable.ic_v2_trash_bin,
                        buttonVariant = KIconButtonVariant.Default,
                        modifier = Modifier.offset(y = -SpacingScale.b),
                        contentDescription = resourceHelper.getString(
                            R.string.order_complaints_accessibility_label_button_delete_complaint_item
                        ),
                        onEvent = {
                            forwardComplaintEvent(
                                onEvent = onEvent,
                                orderedProduct = orderedProduct,
                                event = it
                            )
                        }
                    )
                }
            }

            // The labels block shows when there is at least one tag or a bonus. With a bonus but
            // no tags, it receives an empty list.
            if (orderedProduct.tags.isNotEmpty() || orderedProduct.bonus != null) {
                OrderedProductLabels(
                    labels = orderedProduct.tags.toImmutableList(),
                    ui = orderedProduct.bonus
                )
            }

            Row(
                modifier = Modifier
                    .padding(top = SpacingScale.c)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                // The quantity is passed twice: first to pick the plural form, then as the format
                // argument. For example, quantity 1 picks the singular form and fills in 1.
                Text(
                    text = pluralStringResource(
                        R.plurals.order_line_cell_quantity,
                        orderedProduct.quantity,
                        orderedProduct.quantity
                    ),
                    style = TiendaTheme.typography.q.copy(fontWeight = FontWeight.Bold)
                )

                Column(horizontalAlignment = Alignment.End) {
                    // The mva line shows only in Regular mode, while the gross amount shows in
                    // every mode.
                    if (orderedProduct.mode == OrderDetailsUIItems.OrderedProductMode.Regular) {
                        Text(
                            text = orderedProduct.mva,
                            color = TiendaTheme.semanticColors.d.b,
                            style = TiendaTheme.typography.r
                        )
                    }

                    Text(
                        text = orderedProduct.grossAmount,
                        style = TiendaTheme.typography.q.copy(fontWeight = FontWeight.Bold)
                    )
                }
            }
        }
    }
}

/**
 * This maps a checked value to the matching selection event for this item's id. Both the row click
 * and the checkbox route through here, so they send the same events.
 */
private fun toggleSelection(
    onEvent: (UiEvent) -> Unit,
    item: OrderDetailsUIItems.OrderedProductItem,
    selected: Boolean
) {
    // Because the when covers both Boolean values, each call sends exactly one event.
    when(selected) {
        true -> onEvent(SelectComplaintItemsEvent.ItemSelected(item.id))
        false -> onEvent(SelectComplaintItemsEvent.ItemUnselected(item.id))
    }
}

// A click on the delete button becomes a request to remove this item; other events pass through.
private fun forwardComplaintEvent(
    onEvent: (UiEvent) -> Unit,
    orderedProduct: OrderDetailsUIItems.OrderedProductItem,
    event: UiEvent
) {
    // The match compares the event by equality against IconButtonClicked. The removal event
    // carries the id of the orderedProduct captured when this button was composed.
    when (event) {
        IconButtonClicked -> onEvent(SelectComplaintReasonsEvent.RemoveItemButtonClicked(orderedProduct.id))
        else -> onEvent(event)
    }
}
