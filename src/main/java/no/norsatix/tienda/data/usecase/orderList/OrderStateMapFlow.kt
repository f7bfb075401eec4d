/*
 * Flow wrapper that maps order DTO results to UI-model results only while it is being collected.
 */
package no.norsatix.tienda.data.usecase.orderList

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.feature.orders.model.OrderListModel
import no.norsatix.tienda.api.model.orders.OrderListingDto

internal class OrderStateMapFlow(
    private val source: Flow<DataResult<OrderListingDto>>
) : Flow<DataResult<OrderListModel>> {

    override suspend fun collect(collector: FlowCollector<DataResult<OrderListModel>>) {
        // Each collect call collects the source again and wraps the caller's collector, so values
        // are mapped as they arrive.
        source.collect(OrderStateMapCollector(collector))
    }
}
