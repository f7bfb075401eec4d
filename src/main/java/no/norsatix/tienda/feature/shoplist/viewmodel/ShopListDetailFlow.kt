/*
 * Turns a stream of data results for one shop list into UI models, collecting the wrapped flow
 * through a mapping collector.
 */
package no.norsatix.tienda.feature.shoplist.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.feature.shoplist.model.ShopListDetail

class ShopListDetailFlow(
    private val unsafeTransform: Flow<DataResult<ShopListDetail>>,
) : Flow<UiModel<ShopListDetail>> {
    override suspend fun collect(collector: FlowCollector<UiModel<ShopListDetail>>) {
        // Each collect call builds a new collector, so no mapping state is kept between
        // collections.
        unsafeTransform.collect(
            ShopListDetailFlowCollector(
                unsafeFlow = collector
            )
        )
    }
}
