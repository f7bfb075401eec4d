/*
 * Maps each repository result to exactly one UI model and emits it downstream at once, in order.
 * The when expression must cover every DataResult case.
 */
package no.norsatix.tienda.feature.shoplist.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.core.common.viewmodel.getAccessibilityAnnouncementString
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.feature.shoplist.model.ShopListDetail

class ShopListDetailFlowCollector(
    private val unsafeFlow: FlowCollector<UiModel<ShopListDetail>>,
) : FlowCollector<DataResult<ShopListDetail>> {
    override suspend fun emit(value: DataResult<ShopListDetail>) {
        // An error is not shown as an error state: it becomes the view model's Close marker. A
        // success also carries an accessibility announcement string built from the list's
        // products.
        unsafeFlow.emit(
            when (value) {
                is DataResult.Error -> ShopListDetailViewModel.Close
                is DataResult.Success -> UiModel.Success(
                    data = value.data,
                    accessibilityAnnouncement = value.data.products.getAccessibilityAnnouncementString()
                )

                DataResult.Loading -> UiModel.Loading()
            }
        )
    }
}
