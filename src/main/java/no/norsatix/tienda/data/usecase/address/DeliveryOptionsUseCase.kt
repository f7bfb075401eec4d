/*
 * Turns the user's delivery address into a delivery-options model for display, and sends save
 * requests back. The address is loaded by posting an AddressEvent.GetAddress to the repository's
 * events and awaiting its result, and the result is written into the shared state. A login watcher
 * also writes that state, and outputFlow maps it for display. registerUseCase must be running for
 * loads and retries to happen, and saveDeliveryOptions needs an address already loaded.
 */
package no.norsatix.tienda.data.usecase.address

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import no.norsatix.tienda.api.model.delivery.DeliveryAddressDto
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.mapper.deliveryInstructionsDtoToListModel
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.event.AddressEvent
import no.norsatix.tienda.data.repository.user.AddressRepository
import no.norsatix.tienda.data.usecase.base.BaseUseCase

class DeliveryOptionsUseCase(
    private val repository: AddressRepository,
    private val resourceHelper: ResourceHelper,
    private val userLoggedInState: Flow<Boolean>,
) : BaseUseCase<DeliveryOptionsModel> {
    /**
     * The extra buffer of one lets tryEmit in retry succeed without suspending while the loader is
     * still handling a signal.
     */
    private val retry = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val state = MutableStateFlow<DataResult<DeliveryAddressDto?>>(DataResult.Loading)

    /**
     * True only when a model is present and its options are not filled.
     */
    val needsDeliveryInstructions: Flow<Boolean> = outputFlow.map { result ->
        result.dataOrNull?.isDeliveryOptionsFilled == false
    }

    /**
     * A getter, so each access builds a new mapped flow over state. Errors become a Success that
     * holds one error list item, so the screen shows that item instead of an error state.
     */
    override val outputFlow: Flow<DataResult<DeliveryOptionsModel>>
        get() = state
            .mapNotNull { result ->
                when (result) {
                    is DataResult.Success -> {
                        // A Success whose address is null counts as not complete.
                        val isComplete = result.data?.isComplete ?: false
                        DataResult.Success(
                            DeliveryOptionsModel(
                                isDeliveryOptionsFilled = isComplete,
                                listItems = listOf(
                                    deliveryInstructionsDtoToListModel(
                                        dto = result.data,
                                        resourceHelper = resourceHelper
                                    )
                                )
                            )
                        )
                    }
                    is DataResult.Loading -> DataResult.Loading
                    is DataResult.Error -> DataResult.Success(
                        DeliveryOptionsModel(
                            isDeliveryOptionsFilled = false,
                            listItems = listOf(
                                deliveryInstructionsDtoToListModel(
                                    resourceHelper = resourceHelper,
                                    error = result.description ?: result.exception?.message
                                )
                            )
                        )
                    )
                }
            }

    /**
     * Suspends until both launched coroutines end, since coroutineScope waits for its children.
     */
    override suspend fun registerUseCase() {
        coroutineScope {
            launch {
                // This value is taken once, before Loading is set, and is put back on each later
                // login.
                val previousState = state.value

                state.value = DataResult.Loading
                userLoggedInState.collect { isLoggedIn ->
                    if (!isLoggedIn) {
                        // A logged-out user gets an Error, which outputFlow shows as an error list
                        // item.
                        state.value = DataResult.Error(exception = UserNotLoggedInException())
                    } else {
                        state.value = previousState
                        // A reload is requested after each login.
                        retry()
                    }
                }
            }

            launch {
                // Load once on start, then again on every retry signal
                retry.onStart { emit(Unit) }.flatMapLatest { flow<DataResult<DeliveryAddressDto?>> {
                    emit(DataResult.Loading)
                    val result = AddressEvent.GetAddress()
                    repository.getEvents().tryEmit(result)
                    // Suspends until the repository completes the event's result.
                    emit(result.result.await())
                } }.collect {
                    state.value = it
                }
            }
        }
    }

    override suspend fun retry() {
        retry.tryEmit(Unit)
    }

    suspend fun saveDeliveryOptions(options: String?): DataResult<Boolean> {
        // With no loaded address this returns an Error and posts no event.
        val originalAddress = state.value.dataOrNull ?: return DataResult.Error()
        // Keeps the current id, extra and customName, and replaces only the instructions.
        val result = AddressEvent.ChangeAddress(
            originalId = originalAddress.id,
            extra = originalAddress.extra,
            customName = originalAddress.customName,
            instructions = options
        )
        repository.getEvents().tryEmit(result)

        // A null result from the repository is turned into an Error.
        return result.result.await() ?: DataResult.Error()
    }
}
