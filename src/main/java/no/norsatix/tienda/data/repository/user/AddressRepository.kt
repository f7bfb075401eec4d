/*
 * Keeps the signed-in user's delivery addresses in memory and runs address changes against the
 * user address API. Callers post AddressEvent objects to the events flow. One collector handles
 * them in order, calls the API, and completes each event's result deferred with success or an
 * error. List changes are emitted to state, and a second collector copies each Success list into
 * addresses. A load job refetches the whole list when the stored user changes or retry emits, and
 * address edits wait on the next value of state.
 */
package no.norsatix.tienda.data.repository.user

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import no.norsatix.tienda.api.base.NetworkErrorResponse
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.endpoint.UserAddressApi
import no.norsatix.tienda.api.model.delivery.DeliveryAddressChangeDto
import no.norsatix.tienda.api.model.delivery.DeliveryAddressDto
import no.norsatix.tienda.api.model.doorstep.DoorstepDeliveryDataDto
import no.norsatix.tienda.api.model.error.ErrorApiResponseDto
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.event.AddressEvent
import no.norsatix.tienda.data.repository.configuration.ConfigurationDataSource
import no.norsatix.tienda.data.repository.util.ApplicationLifeCycleObserver

class AddressRepository(
    private val api: UserAddressApi,
    private val applicationObserver: ApplicationLifeCycleObserver,
    private val dataSource: ConfigurationDataSource
) {

    /**
     * Carries every list update and load result. It has no replay, so updateAndWaitForResult only
     * sees values emitted after it subscribes. The buffer of 10 lets the handlers' tryEmit calls
     * succeed without suspending while collectors catch up.
     */
    private val state =
        MutableSharedFlow<DataResult<List<DeliveryAddressDto>>>(extraBufferCapacity = 10)
    /**
     * Snapshot of the last Success list seen on state, read by the handlers to build the next
     * list. It lags state until the mirroring collector in startAddressLoadJob has run, and an
     * Error on state leaves it unchanged.
     */
    private val addresses =
        MutableStateFlow<List<DeliveryAddressDto>>(emptyList())

    /**
     * Reload trigger for the load job. With a buffer of one, a tryEmit made while an earlier
     * emission is still pending returns false and is dropped.
     */
    private val retry = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * Queue of caller requests. Once the buffer of 2 is full behind the event being handled,
     * tryEmit fails while emit suspends.
     */
    private val events = MutableSharedFlow<AddressEvent<*>>(extraBufferCapacity = 2)
    private val addressOutput =
        applicationObserver.stateIn(state, SharingStarted.Eagerly, DataResult.Loading)

    init {
        startAddressLoadJob()
        startEventListeningJob()
    }

    private suspend fun addNewAddress(address: AddressEvent.NewAddress) {
        val response = api.createUserAddress(
            DeliveryAddressChangeDto(
                searchAddressId = address.id,
                extra = address.extra,
                customName = address.customName,
                instructions = address.instructions,
                isPrimary = if (address.isPrimary) true else null,
                additionalInfo = address.additionalInfo
            )
        )
        when (response) {
            is NetworkResponse.Failure<*> -> sendError(response, address)
            is NetworkResponse.Success -> {
                // Appends the created address returned by the server and publishes the list
                // without a reload, e.g. a cache of 2 addresses becomes 3.
                val list = addresses.value.toMutableList().apply {
                    add(response.data)
                }
                state.tryEmit(DataResult.Success(list))
                address.result.complete(DataResult.Success(true))
            }
        }
    }

    private suspend fun changeAddress(change: AddressEvent.ChangeAddress) {
        // A numeric id is taken as an existing delivery address id, anything else as a search
        // address id for the original address. For example, newId "abc" with originalId "42" sends
        // deliveryAddressId "42" and searchAddressId "abc", while no newId with originalId "42"
        // sends deliveryAddressId "42" only.
        val id = change.newId ?: change.originalId
        val isId = id.toIntOrNull() != null
        val response = api.updateUserAddress(
            DeliveryAddressChangeDto(
                deliveryAddressId = if (isId) id else change.originalId,
                searchAddressId = if (!isId) id else null,
                customName = change.customName,
                instructions = change.instructions,
                additionalInfo = change.additionalInfo
            )
        )
        // Success reloads the whole list instead of patching the cache, and completes the result
        // only once the next state value arrives.
        when (response) {
            is NetworkResponse.Failure<*> -> sendError(response, change)
            is NetworkResponse.Success -> updateAndWaitForResult(change.result)
        }
    }

    /**
     * On failure keeps only the network description, not the joined API error list that
     * toDataResult uses.
     */
    private suspend fun getAddress(id: String?): DataResult<DeliveryAddressDto> {
        return when (val dto = api.getUserAddress(id)) {
            is NetworkResponse.Failure<*> -> DataResult.Error(dto.toException(), dto.errorResponse.description)
            is NetworkResponse.Success -> {
                // the mapped list is not stored anywhere
                addresses.value.map { address -> if (address.id == id) dto.data else address }
                DataResult.Success(dto.data)
            }
        }
    }

    /**
     * Answers from the cache when the id is present, otherwise from the API. coroutineScope makes
     * the event loop wait for the background refresh before taking the next event, although the
     * caller's deferred is already completed. The Boolean is the value returned by complete.
     */
    private suspend fun getAddress(
        id: String?,
        result: CompletableDeferred<DataResult<DeliveryAddressDto?>>
    ): Boolean = coroutineScope {
        val address = addresses.value.firstOrNull { it.id == id }
        val dataResult = if (address != null) {
            DataResult.Success(address).also {
                // answer from the cached list and refresh the address in the background
                launch { getAddress(id) }
            }
        } else {
            getAddress(id)
        }
        result.complete(dataResult)
    }

    private suspend fun changeDoorstepInstructions(change: AddressEvent.SetDoorstepDeliveryInstructions) {
        val response = api.setDoorstepDeliveryInstructions(
            change.addressId,
            DoorstepDeliveryDataDto(userInstructions = change.instructions)
        )
        when (response) {
            is NetworkResponse.Failure<*> -> sendError(response, change)
            is NetworkResponse.Success -> {
                // updateAddress completes the deferred on both branches, and CompletableDeferred
                // keeps its first value, so the completion below does not override a failed
                // refresh.
                updateAddress(change.addressId, change.result)
                change.result.complete(DataResult.Success(true))
            }
        }
    }

    private fun getError(failure: NetworkResponse.Failure<*>): String? {
        // Prefers the API's error list, one entry per line: errorList ["A", "B"] gives "A\nB".
        // Falls back to the network description when the body is another type or has no list.
        return ((failure.errorResponse as? NetworkErrorResponse.ApiError<*>)?.body as? ErrorApiResponseDto)
            ?.errorList?.joinToString(
                "\n"
            ) ?: failure.errorResponse.description
    }

    private suspend fun deleteAddress(delete: AddressEvent.DeleteAddress) {
        val response = api.deleteUserAddress(delete.id)

        when (response) {
            is NetworkResponse.Failure<*> -> sendError(response, delete)
            is NetworkResponse.Success -> {
                // Drops cached entries with the deleted id; an id not in the cache leaves the list
                // as it was, yet it is still emitted.
                val list = addresses.value.toMutableList().filterNot { it.id == delete.id }
                state.tryEmit(DataResult.Success(list))
                delete.result.complete(DataResult.Success(true))
            }
        }
    }

    private suspend fun finishDoorstepWizard(change: AddressEvent.FinishDoorstepWizard) {
        // On failure sendError has already completed the result, and on success updateAddress has,
        // so the completion after the when does not change what the caller receives.
        when (val response = api.finishDoorstepDelivery(change.addressId)) {
            is NetworkResponse.Failure<*> -> sendError(response, change)
            is NetworkResponse.Success -> {
                updateAddress(change.addressId, change.result)
            }
        }
        change.result.complete(DataResult.Success(true))
    }

    private suspend fun getDoorstepDeliveryData(
        addressId: String?,
        deferred: CompletableDeferred<DataResult<DoorstepDeliveryDataDto?>>
    ) {
        // Passes the data straight through without touching the cached list.
        when (val res = api.getDoorstepDeliveryData(addressId)) {
            is NetworkResponse.Failure<*> -> deferred.complete(res.toDataResult())
            is NetworkResponse.Success -> deferred.complete(DataResult.Success(res.data))
        }
    }

    /**
     * Shared error path for every handler whose result is a DataResult<Boolean>.
     */
    private fun sendError(
        failure: NetworkResponse.Failure<*>,
        addressEvent: AddressEvent<DataResult<Boolean>>
    ) {
        addressEvent.result.complete(
            failure.toDataResult()
        )
    }

    private fun startAddressLoadJob() {
        // retry feeds both this outer chain and the inner collector below. One retry emission
        // therefore resubscribes to the stored config and also reaches the running inner
        // collector.
        applicationObserver.launchAfterAppFullyLoaded {
            // follow the stored user on start and on every retry
            retry.onStart { emit(Unit) }
                .flatMapLatest { dataSource.localData.map { config -> config?.applicationConfig?.user } }
                .collectLatest {
                    if (it == null) {
                        // No stored user publishes an empty Success, which also clears addresses
                        // through the mirroring collector.
                        state.tryEmit(DataResult.Success(emptyList()))
                        return@collectLatest
                    }
                    // A fresh inner collector of retry for each non-null user, so every getRetry
                    // emission reloads the full list from the API until collectLatest cancels this
                    // block for the next user.
                    retry.onStart { emit(Unit) }.collect {
                        // Load failures keep only the network description, and a failed load
                        // leaves addresses holding the previous list.
                        val result = when (val response = api.getUserAddresses()) {
                            is NetworkResponse.Failure<*> -> DataResult.Error(
                                response.toException(),
                                response.errorResponse.description
                            )
                            is NetworkResponse.Success -> DataResult.Success(response.data)
                        }
                        state.tryEmit(result)
                    }
                }
        }
        applicationObserver.launch {
            // Only Success values are copied, so the cache holds the last good list.
            state.collect { res ->
                if (res is DataResult.Success) {
                    addresses.value = res.data
                }
            }
        }
    }

    private fun startEventListeningJob() {
        applicationObserver.launch {
            // Events are handled one at a time: the next waits until the current handler, network
            // calls included, returns.
            events.collect {
                when (it) {
                    is AddressEvent.ChangeAddress -> changeAddress(it)
                    is AddressEvent.NewAddress -> addNewAddress(it)
                    is AddressEvent.DeleteAddress -> deleteAddress(it)
                    is AddressEvent.SetDoorstepDeliveryInstructions -> changeDoorstepInstructions(it)
                    is AddressEvent.SetDoorstepDeliveryActivated -> toggleDoorStep(it)
                    is AddressEvent.SetDoorstepDeliveryAvailable -> toggleDoorstepAvailable(it)
                    is AddressEvent.AcceptDoorstepDeliveryTerms -> toggleDoorstepTerms(it)
                    is AddressEvent.FinishDoorstepWizard -> finishDoorstepWizard(it)
                    is AddressEvent.GetAddress -> getAddress(it.id, it.result)
                    is AddressEvent.GetDoorstepDeliveryData -> getDoorstepDeliveryData(it.addressId, it.result)
                }
            }
        }
    }

    /**
     * Message comes from getError, which already falls back to the description.
     */
    private fun NetworkResponse.Failure<*>.toDataResult(): DataResult.Error {
        return DataResult.Error(
            toException(),
            getError(this) ?: errorResponse.description
        )
    }

    /**
     * Sends the flag, then refreshes only this address in the cache, as toggleDoorstepAvailable
     * does with its field.
     */
    private suspend fun toggleDoorStep(toggle: AddressEvent.SetDoorstepDeliveryActivated) {
        when (val res = api.setDoorstepDeliveryEnabled(
            toggle.addressId,
            DoorstepDeliveryDataDto(isDoorstepDeliveryEnabled = toggle.isEnabled)
        )) {
            is NetworkResponse.Failure<*> -> sendError(res, toggle)
            is NetworkResponse.Success -> {
                updateAddress(toggle.addressId, toggle.result)
                toggle.result.complete(DataResult.Success(true))
            }
        }
    }

    private suspend fun toggleDoorstepAvailable(toggle: AddressEvent.SetDoorstepDeliveryAvailable) {
        when (val res = api.setDoorstepDeliveryAvailable(
            toggle.addressId,
            DoorstepDeliveryDataDto(isDeliveryAvailable = toggle.isEnabled)
        )) {
            is NetworkResponse.Failure<*> -> sendError(res, toggle)
            is NetworkResponse.Success -> {
                updateAddress(toggle.addressId, toggle.result)
                toggle.result.complete(DataResult.Success(true))
            }
        }
    }

    private suspend fun toggleDoorstepTerms(terms: AddressEvent.AcceptDoorstepDeliveryTerms) {
        // The request carries no address id and always sets isTermsAccepted to true; addressId is
        // used only to refresh the cached entry afterwards.
        when (val res = api.setDoorstepDeliveryTerms(DoorstepDeliveryDataDto(isTermsAccepted = true))) {
            is NetworkResponse.Failure<*> -> sendError(res, terms)
            is NetworkResponse.Success -> {
                updateAddress(terms.addressId, terms.result)
                terms.result.complete(DataResult.Success(true))
            }
        }
    }

    /**
     * Refetches one address and swaps it into the cached list by id, keeping order. An id missing
     * from the cache leaves the list unchanged rather than adding the address. It completes the
     * deferred on both branches, so later completions by callers have no effect.
     */
    private suspend fun updateAddress(addressId: String, deferred: CompletableDeferred<DataResult<Boolean>>) {
        val res = api.getUserAddress(addressId)

        when (res) {
            is NetworkResponse.Failure<*> -> deferred.complete(res.toDataResult())
            is NetworkResponse.Success -> {
                state.tryEmit(DataResult.Success(
                    addresses.value.map { address ->
                        if (address.id == addressId) {
                            res.data
                        } else {
                            address
                        }
                    }
                ))
                deferred.complete(DataResult.Success(true))
            }
        }
    }

    private suspend fun updateAndWaitForResult(
        deferred: CompletableDeferred<DataResult<Boolean>>
    ) {
        // wait for new addresses
        retry.tryEmit(Unit)
        // state has no replay, so first() suspends for the next emission after subscribing. That
        // is normally the reload just triggered, but it may be any other update to state.
        val newState = state.first()

        val result = when (newState) {
            is DataResult.Error -> DataResult.Error(
                newState.exception,
                newState.description
            )
            DataResult.Loading -> DataResult.Loading
            is DataResult.Success -> DataResult.Success(true)
        }

        deferred.complete(result)
    }

    fun getAddressOutput(): StateFlow<DataResult<List<DeliveryAddressDto>>> = addressOutput
    /**
     * Exposes the mutable flow so callers can post events and await each event's result deferred.
     */
    fun getEvents(): MutableSharedFlow<AddressEvent<*>> = events
    /**
     * Any emission makes the load job refetch the list for the current user.
     */
    fun getRetry(): MutableSharedFlow<Unit> = retry
}
