/*
 * Renders one order line in the remove-items list as a row: the product image, an optional bonus
 * pill, the bold description and any tags, then a trailing quantity control. When the item is
 * removable, that control is a dropdown whose choice goes upward as QuantitySelectionChanged with
 * the item id. Otherwise it is a disabled spinner beside an info button that sends ShowBundleInfo.
 * No state is kept here, and every change leaves through onEvent.
 */
package no.norsatix.tienda.feature.orderDetails.removeItems

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.belretec.messenger.support.UiEvent
import androidx.compose.ui.graphics.RectangleShape
import com.belretec.messenger.support.SpacingScale
import kotlinx.collections.immutable.toImmutableList
import androidx.compose.ui.text.font.FontWeight
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.AnimatedBonusPill
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KSelect
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.orderDetails.cell.CellOrderedProductImage
import no.norsatix.tienda.feature.orderDetails.cell.OrderedProductLabels
import no.norsatix.tienda.feature.orderDetails.model.RemovableItemUiModel

@Composable
fun RemovableItem(
    item: RemovableItemUiModel,
    resourceHelper: ResourceHelper,
    onEvent: (UiEvent) -> Unit,
) {
    // True while the selected quantity is below the maximum. For example, max 3 with selected 2
    // gives true, but selected 3 gives false and the row takes the second background colour.
    val canIncrement = item.maxQuantity > item.selectedQuantity

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .background(
                color = if (canIncrement) TiendaTheme.semanticColors.b.v else TiendaTheme.semanticColors.a.b,
                shape = RectangleShape
            )
            .padding(horizontal = SpacingScale.e, vertical = SpacingScale.b),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CellOrderedProductImage(item.imageUrl, tag = item.discount)
        // Weight 1 gives the text column all width left over after the image and the trailing
        // control, so a long description takes the leftover width instead of pushing the control
        // off the row.
        Column(modifier = Modifier.weight(1f)) {
            // With a null bonus nothing is drawn, and the description moves to the top of the
            // column.
            item.bonus?.run {
                AnimatedBonusPill(
                    modifier = Modifier.padding(bottom = SpacingScale.b),
                    bonus = this
                )
            }
            Row(modifier = Modifier.padding(end = SpacingScale.b)) {
                Text(
                    text = item.description,
                    modifier = Modifier,
                    style = TiendaTheme.typography.q.copy(
                        fontWeight = FontWeight.Bold
                    )
                )
            }
            if (item.tags.isNotEmpty()) {
                OrderedProductLabels(item.tags, null)
            }
        }
        // Only isRemovable decides which trailing control appears; the selected quantity is shown
        // in both branches.
        if (item.isRemovable) {
            SelectQuantityToRemoveDropDown(
                removableItem = item,
                onEvent = onEvent,
            )
        } else {
            RemovalNotPossibleInfo(item, resourceHelper, onEvent)
        }
    }
}

@Composable
private fun RowScope.RemovalNotPossibleInfo(
    item: RemovableItemUiModel,
    resourceHelper: ResourceHelper,
    onEvent: (UiEvent) -> Unit
) {
    // Shows the current selected quantity as text in a spinner the user cannot change.
    DisabledSpinner(
        item.selectedQuantity.toString(),
        resourceHelper
    )
    IconButton(
        onClick = {
            onEvent(RemoveItemEvent.ShowBundleInfo)
        },
        modifier = Modifier
            .padding(start = SpacingScale.c)
            .size(SpacingScale.g),
    ) {
        Icon(
            painter = painterResource(com.belretec.messenger.common.R.drawable.ic_info_outline),
            contentDescription = resourceHelper.getString(R.string.cart_extra_line_info_title),
            tint = TiendaTheme.semanticColors.d.a,
        )
    }
}

@Composable
private fun SelectQuantityToRemoveDropDown(
    removableItem: RemovableItemUiModel,
    onEvent: (UiEvent) -> Unit,
) {
    // Options and the selected value are passed as strings, and the chosen string is turned back
    // into a number with toInt. Each option must therefore be an integer string, or toInt throws
    // NumberFormatException.
    KSelect(
        label = null,
        options = removableItem.quantitySelectionOptions.toImmutableList(),
        selected = removableItem.selectedQuantity.toString(),
        modifier = Modifier.width(IntrinsicSize.Min),
        onItemSelected = { quantityValue ->
            onEvent(
                RemoveItemEvent.QuantitySelectionChanged(
                    removableItem.id,
                    quantityValue.toInt()
                )
            )
        },
    )
}
