/*
 * Keeps the user's delivery addresses as a state flow of list items, starting at Loading.
 * registerUseCase asks the repository to load, then collects its address output. It maps each
 * successful list using the logged-in user's organization flag and writes every result into the
 * state. Deleting an address or toggling doorstep delivery sends an event to the repository and
 * waits for its result. It then adds a critical alert to the current list through
 * getAndUpdateSuccess, or clears existing alerts.
 */
package no.norsatix.tienda.data.usecase.address

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import no.norsatix.tienda.R
import no.norsatix.tienda.api.getAndUpdateSuccess
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.alert.AlertItem
import no.norsatix.tienda.core.ui.model.alert.AlertType
import no.norsatix.tienda.data.mapper.map
import no.norsatix.tienda.data.mapper.toGenericList
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.event.AddressEvent
import no.norsatix.tienda.data.model.mapSuccess
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.data.repository.user.AddressRepository
import no.norsatix.tienda.data.usecase.base.BaseUseCase
import no.norsatix.tienda.feature.address.model.UserAddress

class DeliveryAddressListUseCase(
    private val repository: AddressRepository,
    private val resourceHelper: ResourceHelper,
    private val configurationRepository: ConfigurationRepository
) : BaseUseCase<List<GenericListItem>> {
    private val _state = MutableStateFlow<DataResult<List<GenericListItem>>>(DataResult.Loading)

    override val outputFlow: MutableStateFlow<DataResult<List<GenericListItem>>>
        get() = _state

    override suspend fun registerUseCase() {
        // The load request goes out first because collect below suspends as long as the output
        // flow runs.
        retry()

        // Read once per registration, so a later change of user is not reflected until
        // registerUseCase runs again.
        val isOrganization =
            configurationRepository.userState.value.loggedInUser?.isOrganization == true

        return repository.getAddressOutput().map { result ->
            result.mapSuccess { addresses ->
                addresses.map { it.map(resourceHelper, isOrganization, false) }
                    .toGenericList(resourceHelper)
            }
        }.collect { result ->
            _state.value = result
        }
    }

    override suspend fun retry() {
        repository.getRetry().tryEmit(Unit)
    }

    suspend fun deleteAddress(address: UserAddress) {
        val event =
            AddressEvent.DeleteAddress(id = address.id)
        // await suspends until the event's result is completed by whatever handles the
        // repository's events.
        repository.getEvents().tryEmit(event)
        event.result.await().handleResult()
    }

    suspend fun toggleDoorStep(address: UserAddress, isEnabled: Boolean) {
        val event =
            AddressEvent.SetDoorstepDeliveryActivated(
                addressId = address.id,
                isEnabled = isEnabled
            )
        repository.getEvents().tryEmit(event)
        event.result.await().handleResult()
    }

    /**
     * An error shows its own description, or a generic message when it has none. Any other result
     * removes alerts left from earlier failures.
     */
    private fun DataResult<*>.handleResult() {
        if (this is DataResult.Error) {
            val alert = AlertItem(
                description = description ?: resourceHelper.getString(R.string.data_status_generic_fail),
                alertType = AlertType.Critical(),
                hasCloseIcon = false,
            )
            _state.getAndUpdateSuccess {
                withAlert(alert)
            }
        } else {
            _state.getAndUpdateSuccess {
                withoutAlerts()
            }
        }
    }

    private fun List<GenericListItem>.withAlert(genericItem: GenericListItem): List<GenericListItem> {
        // Old alerts are dropped first, so the list ends with exactly one alert, for example [a,
        // Alert1, b] becomes [a, b, Alert2].
        return this.withoutAlerts() + genericItem
    }

    private fun List<GenericListItem>.withoutAlerts(): List<GenericListItem> {
        return this.filterNot { it is AlertItem }
    }
}
