/*
 * Collector that converts each repository orders result to its UI model before passing it
 * downstream.
 */
package no.norsatix.tienda.data.usecase.orderList

import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.api.model.orders.OrderListingDto
import no.norsatix.tienda.data.mapper.mapToOrderListUi
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.mapSuccess
import no.norsatix.tienda.feature.orders.model.OrderListModel

internal class OrderStateMapCollector(
    private val collector: FlowCollector<DataResult<OrderListModel>>
) : FlowCollector<DataResult<OrderListingDto>> {
    override suspend fun emit(value: DataResult<OrderListingDto>) {
        // Each incoming value gives exactly one downstream emission, in the same order, with
        // mapToOrderListUi applied through mapSuccess.
        collector.emit(value.mapSuccess { data -> data.mapToOrderListUi() })
    }
}
