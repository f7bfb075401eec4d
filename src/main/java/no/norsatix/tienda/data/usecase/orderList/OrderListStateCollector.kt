/*
 * Final collector that stores each mapped orders result in the use case's shared state flow.
 */
package no.norsatix.tienda.data.usecase.orderList

import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.feature.orders.model.OrderListModel

internal class OrderListStateCollector(
    private val useCase: OrderListUseCase
) : FlowCollector<DataResult<OrderListModel>> {
    override suspend fun emit(value: DataResult<OrderListModel>) {
        // Each new value replaces the previous one, so outputFlow always exposes the latest
        // result.
        useCase.ordersListState.value = value
    }
}
