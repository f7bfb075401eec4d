/*
 * Builds one elevated card for a single complaint item, stacking the ordered product, a reason
 * picker, a quantity picker, an image section and a text prompt section in that order. The card
 * keeps no state of its own and only shows the selections and error flags that
 * ComplaintItemUiModel carries. All user input leaves through onEvent as UiEvent values. Every
 * event and child section is keyed by the product id, so a parent that shows several cards can
 * tell them apart.
 */
package no.norsatix.tienda.feature.orderDetails.complaints

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale
import kotlinx.collections.immutable.toImmutableList

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KSelect
import no.norsatix.tienda.core.common.ui.extensions.Spacer
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.orderDetails.cell.CellOrderedProduct
import no.norsatix.tienda.feature.orderDetails.complaints.image.ComplaintImage
import no.norsatix.tienda.feature.orderDetails.model.ComplaintItemUiModel

@Composable
internal fun ComplaintItemCard(
    complaintItem: ComplaintItemUiModel,
    resourceHelper: ResourceHelper,
    imageLoader: ImageLoader,
    onEvent: (UiEvent) -> Unit
) {
    KCard(type = CardType.ELEVATED) {
        Spacer(SpacingScale.d)
        CellOrderedProduct(
            orderedProduct = complaintItem.product,
            resourceHelper = resourceHelper,
            onEvent = onEvent
        )

        // The picker works only with labels. An empty selected string means nothing is chosen, and
        // a picked label is looked up to find its reason model again. If no option has that label,
        // no event is sent, and if labels repeat, the first match wins. The error is shown only
        // when showErrors is set and no reason has been selected yet.
        KSelect(
            label = resourceHelper.getString(R.string.order_complaints_label_reason),
            options = complaintItem.possibleReasons.map { it.label }.toImmutableList(),
            modifier = Modifier.padding(horizontal = SpacingScale.e),
            hasError = complaintItem.showErrors && complaintItem.selectedReason == null,
            // map to label to display
            selected = complaintItem.selectedReason?.label ?: "",
            onItemSelected = { selected ->
                // find model by label -> send model in event
                complaintItem.possibleReasons.find { it.label == selected }?.let { reason ->
                    onEvent(
                        SelectComplaintReasonsEvent.ReasonChanged(
                            reason,
                            complaintItem.product.id
                        )
                    )
                }
            }
        )
        Spacer(SpacingScale.c)
        // Quantity follows the same label lookup and error rule as the reason picker, but it sends
        // QuantityChanged instead.
        KSelect(
            label = resourceHelper.getString(R.string.order_complaints_label_quantity),
            options = complaintItem.possibleQuantities.map { it.label }.toImmutableList(),
            modifier = Modifier.padding(
                start = SpacingScale.e,
                top = SpacingScale.c,
                end = SpacingScale.e
            ),
            hasError = complaintItem.showErrors && complaintItem.selectedQuantity == null,
            // map to label to display
            selected = complaintItem.selectedQuantity?.label ?: "",
            onItemSelected = { selected ->
                // find model by label -> send model in event
                complaintItem.possibleQuantities.find { it.label == selected }?.let { quantity ->
                    onEvent(
                        SelectComplaintReasonsEvent.QuantityChanged(
                            quantity,
                            complaintItem.product.id
                        )
                    )
                }
            }
        )
        // The image requirement comes from the selected reason, so it stays null until a reason is
        // picked.
        ComplaintImage(
            imageStatus = complaintItem.imageStatus,
            index = complaintItem.product.id,
            requirement = complaintItem.selectedReason?.imageRequirement,
            imageLoader = imageLoader,
            resourceHelper = resourceHelper,
            onEvent = onEvent
        )
        // Takes the product id as its index, the same key the image section uses.
        TextPromptSection(
            textPromptStatus = complaintItem.textPromptStatus,
            index = complaintItem.product.id,
            onEvent = onEvent
        )
        Spacer(SpacingScale.e)
    }
}
