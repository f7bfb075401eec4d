/*
 * Turns the repository's order data into a stream of results ready for the UI, and passes paging
 * and doorstep-delivery requests through to the repository. registerUseCase first calls getOrders.
 * It then wraps ordersState in OrderStateMapFlow and collects it with OrderListStateCollector,
 * which writes into ordersListState. outputFlow is that same state flow.
 */
package no.norsatix.tienda.data.usecase.orderList

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.repository.orders.OrdersRepository
import no.norsatix.tienda.data.usecase.base.BaseUseCase
import no.norsatix.tienda.data.usecase.base.TraceableUseCase
import no.norsatix.tienda.feature.orders.model.OrderListModel

class OrderListUseCase(
    private val ordersRepository: OrdersRepository
) : TraceableUseCase(), BaseUseCase<OrderListModel> {

    /**
     * Starts as Loading so that collectors of outputFlow get a value before the first repository
     * result arrives.
     */
    internal val ordersListState = MutableStateFlow<DataResult<OrderListModel>>(DataResult.Loading)

    suspend fun fetchNext() {
        ordersRepository.fetchNextAndUpdate()
    }

    override val outputFlow: Flow<DataResult<OrderListModel>> = ordersListState

    override suspend fun registerUseCase() {
        ordersRepository.getOrders()

        // Map every orders result to the UI model and publish it as the current state
        val ordersFlow = ordersRepository.ordersState
        val ordersUiFlow = OrderStateMapFlow(ordersFlow)
        ordersUiFlow.collect(OrderListStateCollector(this))
    }

    override suspend fun retry() {
        // Retry goes through fetchNextAndUpdate, not getOrders.
        fetchNext()
    }

    suspend fun toggleDoorStepDelivery(
        url: String,
        isDoorStepDelivery: Boolean,
        order: String
    ): DataResult<Boolean> =
        ordersRepository.toggleDoorStepDelivery(
            url,
            order,
            isDoorStepDelivery
        )
}
