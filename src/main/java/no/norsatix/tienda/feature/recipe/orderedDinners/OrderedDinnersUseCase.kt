/*
 * Loads previously ordered dinners from the dinner API and publishes them as UI models combined
 * with current cart quantities. Raw responses go into a replaying shared flow. registerUseCase
 * combines that flow with cart quantity updates, maps successes to the UI model and writes the
 * result into a state flow that starts as Loading. loadMore appends a further page to the latest
 * cached response. registerUseCase must run for anything to reach outputFlow.
 */
package no.norsatix.tienda.feature.recipe.orderedDinners

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.base.mapResultTo
import no.norsatix.tienda.api.endpoint.DinnerApi
import no.norsatix.tienda.api.model.dinner.GetMorePreviousOrderedDinnersResponseDto
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.mapSuccess
import no.norsatix.tienda.data.repository.cart.CartService
import no.norsatix.tienda.data.usecase.base.BaseUseCase
import no.norsatix.tienda.feature.recipe.orderedDinners.model.OrderedDinnersModel

class OrderedDinnersUseCase(
    private val dinnerApi: DinnerApi,
    private val cartService: CartService,
    private val resourceHelper: ResourceHelper,
) : BaseUseCase<OrderedDinnersModel> {

    private val state = MutableStateFlow<DataResult<OrderedDinnersModel>>(DataResult.Loading)
    /**
     * Replay of one keeps the latest response, so the combine started after requestDinners still
     * receives it and loadMore can read it from replayCache.
     */
    private val dtoState = MutableSharedFlow<DataResult<GetMorePreviousOrderedDinnersResponseDto>>(replay = 1)

    override val outputFlow: Flow<DataResult<OrderedDinnersModel>>
        get() = state.asStateFlow()

    override suspend fun registerUseCase() {
        requestDinners()

        withContext(Dispatchers.IO) {
            launch {
                // combine emits only after both flows have emitted, so nothing is published until
                // a non-null cart quantity arrives; after that, each new page or cart change
                // rebuilds the whole UI model.
                dtoState.combine(
                    cartService.cartState.map { it.currentCartQuantity }.filterNotNull(),
                ) { dinners, cartQuantities ->
                    dinners.mapSuccess { dto ->
                        dto.mapToUiModel(
                            resourceHelper,
                            cartQuantities,
                        )
                    }
                }.collect {
                    state.value = it
                }
            }
        }
    }

    /**
     * The state is not reset to Loading, so the previous result stays visible until the new
     * response is emitted.
     */
    override suspend fun retry() = requestDinners()

    /**
     * A page is appended only when the cached result has data; otherwise it is dropped.
     */
    suspend fun loadMore(url: String) {
        withContext(Dispatchers.IO) {
            dinnerApi.getPreviousOrderedNext(url)
                // Failures when loading more are ignored.
                .mapResultTo({ Unit }) { newDinners ->
                    dtoState.replayCache.lastOrNull()?.dataOrNull?.let { previousData ->
                        dtoState.emit(
                            DataResult.Success(previousData.mapWithMore(newDinners)),
                        )
                    }
                }
        }
    }

    /**
     * The response is emitted as a success or an error, so a failed retry replaces earlier data
     * with the error.
     */
    private suspend fun requestDinners() {
        dinnerApi.getPreviousOrdered()
            .mapResultTo(
                onFailure = ::requestDinnersError,
                onSuccess = { DataResult.Success(it) },
            ).also { dtoState.emit(it) }
    }

    private fun requestDinnersError(failure: NetworkResponse.Failure<String>) = DataResult.Error(
        exception = failure.errorResponse.cause,
        description = failure.errorResponse.description,
    )
}
