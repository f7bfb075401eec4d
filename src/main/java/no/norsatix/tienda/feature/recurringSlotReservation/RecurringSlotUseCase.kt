/*
 * Keeps the recurring delivery slot reservation state in one state flow and moves it through
 * address, reservation and slot fetches. retry loads the user's addresses and picks the first one,
 * or, when init reported an existing reservation, the address and frequency of the current
 * reservation. It then launches a slot fetch for that address on a private scope. Every update
 * reads the latest success value through slotState and emits a modified copy, so the flow is the
 * only shared state. init should run before registerUseCase so the reservation flag is set before
 * the first fetch, and createReservation finally sends the collected selections.
 */
package no.norsatix.tienda.feature.recurringSlotReservation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.base.mapResultTo
import no.norsatix.tienda.api.endpoint.SlotReservationApi
import no.norsatix.tienda.api.endpoint.UserAddressApi
import no.norsatix.tienda.api.model.slotReservation.CreateRecurringSlotReservationRecordDto
import no.norsatix.tienda.api.model.slotReservation.RecurringDeliverySlotDto
import no.norsatix.tienda.api.model.slotReservation.RecurringDeliveryWeekdayDto
import no.norsatix.tienda.api.model.slotReservation.RecurringSlotReservationReceiptDto
import no.norsatix.tienda.api.model.slotReservation.getInitialSelectedSlot
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.usecase.base.BaseUseCase
import no.norsatix.tienda.feature.recurringSlotReservation.model.Frequency
import no.norsatix.tienda.feature.recurringSlotReservation.model.RecurringSlotDataModel
import no.norsatix.tienda.feature.recurringSlotReservation.model.SelectedSlot

class RecurringSlotUseCase(private val api: UserAddressApi, private val slotReservationApi: SlotReservationApi) : BaseUseCase<RecurringSlotDataModel> {

    /**
     * These errors let callers tell which selection createReservation found missing.
     */
    object NoSelectedAddressException : Throwable()
    object NoSelectedSlotException : Throwable()
    object NoSelectedFrequencyException : Throwable()

    /**
     * Set only by init, and read by fetchAddresses to decide whether the current reservation is
     * loaded.
     */
    private var hasReservation: Boolean = false

    val ui = MutableStateFlow<DataResult<RecurringSlotDataModel>>(DataResult.Loading)
    override val outputFlow get() = ui
    /**
     * The SupervisorJob keeps one failed launched slot fetch from cancelling other children of
     * this scope.
     */
    private val customScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    private suspend fun emitSuccess(slotState: RecurringSlotDataModel) {
        ui.emit(DataResult.Success(slotState))
    }

    private suspend fun fetchAddresses() {
        ui.emit(
            api.getUserAddresses()
                .mapResultTo(
                    onFailure = { DataResult.Error() },
                ) {
                    // This local shadows the slotState property, so it is a copy of the latest
                    // success state, or of the weekly default model, with the fetched addresses
                    // applied.
                    val slotState = slotState.copy(
                        addresses = it,
                        selectedAddress = it.firstOrNull(),
                    )
                    if (!hasReservation) {
                        // Launched rather than awaited so the address state is returned without
                        // waiting for slots; fetchSlots builds its own emission from slotState
                        // once its response arrives.
                        customScope.launch {
                            slotState.selectedAddress?.let {
                                fetchSlots(it.id)
                            }
                        }
                        DataResult.Success(slotState)
                    } else {
                        // If the reservation request fails, the whole result becomes an Error and
                        // the fetched addresses are not emitted.
                        fetchReservation(slotState)
                    }
                },
        )
    }

    private suspend fun fetchReservation(slotState: RecurringSlotDataModel): DataResult<RecurringSlotDataModel> =
        slotReservationApi.getCurrentRecurringReservation().mapResultTo(
            onFailure = { DataResult.Error() },
        ) {
            val selectedFrequency = Frequency.fromInt(it.frequency)
            // The reservation's address id is matched against each address id converted to Int;
            // for example, reservation address 7 against addresses "3" and "5" matches nothing and
            // falls back to "3".
            val selectedAddress = slotState.addresses
                ?.find { address -> address.id.toInt() == it.deliveryAddressId } ?: slotState.addresses?.firstOrNull()
            val updatedSlotState = slotState.copy(
                selectedFrequency = selectedFrequency,
                selectedAddress = selectedAddress,
            )
            customScope.launch {
                updatedSlotState.selectedAddress?.let {
                    fetchSlots(it.id)
                }
            }
            DataResult.Success(updatedSlotState)
        }

    private suspend fun fetchSlots(userAddressId: String) {
        val availableSlotsDay = slotReservationApi.getAvailableRecurringSlots(userAddressId)
        // A non-success response becomes an empty slot list rather than an Error, so the screen
        // stays in Success with no slots.
        val availableSlots = (availableSlotsDay as? NetworkResponse.Success)?.data ?: listOf()
        ui.emit(
            DataResult.Success(
                slotState.copy(
                    slots = availableSlots,
                    confirmedSlot = availableSlots.getInitialSelectedSlot(),
                ),
            ),
        )
    }

    /**
     * While the flow holds Loading or Error there is no data, so updates start from a fresh model
     * with weekly frequency.
     */
    private val slotState: RecurringSlotDataModel
        get() = ui.value.dataOrNull ?: RecurringSlotDataModel(selectedFrequency = Frequency.WEEKLY)

    /**
     * With clearState the flow returns to Loading, which makes the next registerUseCase fetch
     * again; without it, existing data is kept.
     */
    fun init(hasReservation: Boolean, clearState: Boolean) {
        if (clearState) {
            ui.value = DataResult.Loading
        }
        this.hasReservation = hasReservation
    }

    override suspend fun registerUseCase() {
        // Only fetches when there is no success data, so returning to the screen does not reload.
        if (ui.value.dataOrNull == null) {
            retry()
        }
    }

    override suspend fun retry() {
        fetchAddresses()
    }

    suspend fun updateSelectedFrequency(frequencyTitle: String, resourceHelper: ResourceHelper) {
        // first throws NoSuchElementException if no frequency's localized title equals the given
        // text.
        val selectedFrequency = Frequency.entries.first { frequencyTitle == it.title(resourceHelper) }
        emitSuccess(slotState.copy(selectedFrequency = selectedFrequency))
    }

    suspend fun updateSelectedAddress(addressName: String) {
        // Matching is by street and number, so duplicate names pick the first address and an
        // unknown name clears the selection and skips the slot fetch.
        val selectedAddress = slotState.addresses?.firstOrNull { it.streetAndNumber == addressName }
        // Slots and the confirmed slot belong to the previous address, so they are cleared
        emitSuccess(slotState.copy(slots = null, confirmedSlot = null, selectedAddress = selectedAddress))
        selectedAddress?.let {
            fetchSlots(selectedAddress.id)
        }
    }

    fun getSelectedSlot(
        slot: RecurringDeliverySlotDto,
        selectedWeekdayIndex: Int,
    ): SelectedSlot? {
        // Returns null when slots are not loaded yet or the index is outside the weekday list.
        val selectedWeek = slotState.slots?.getOrNull(selectedWeekdayIndex) ?: return null
        return SelectedSlot(selectedWeek, slot)
    }

    suspend fun confirmSlot(slot: SelectedSlot) {
        emitSuccess(slotState.copy(confirmedSlot = slot))
    }

    /**
     * Gives 0 only when no slots are loaded; a day absent from a loaded list yields -1 from
     * indexOf.
     */
    fun selectedIndex(selectedDay: RecurringDeliveryWeekdayDto): Int = slotState.slots?.indexOf(selectedDay) ?: 0

    /**
     * The checks run in order, address, slot, then frequency, so only the first missing selection
     * is reported, and ui is never changed here.
     */
    suspend fun createReservation(): DataResult<RecurringSlotReservationReceiptDto> {
        val selectedAddress = slotState.selectedAddress
        val confirmedSlot = slotState.confirmedSlot
        val frequency = slotState.selectedFrequency

        if (selectedAddress == null) {
            return DataResult.Error(NoSelectedAddressException)
        }
        if (confirmedSlot == null) {
            return DataResult.Error(NoSelectedSlotException)
        }
        if (frequency == null) {
            return DataResult.Error(NoSelectedFrequencyException)
        }
        return slotReservationApi.reserveRecurring(
            CreateRecurringSlotReservationRecordDto(
                weekday = confirmedSlot.week.weekday,
                deliverySlotTemplateId = confirmedSlot.slot.deliverySlotTemplateId,
                deliveryAddressId = selectedAddress.id.toInt(),
                frequency = frequency.value,
            ),
        ).mapResultTo(
            onFailure = { DataResult.Error() },
        ) {
            DataResult.Success(it)
        }
    }
}
