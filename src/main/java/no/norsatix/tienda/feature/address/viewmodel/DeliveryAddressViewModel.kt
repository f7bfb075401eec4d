/*
 * Drives a screen for adding or editing a delivery address. It routes UI events to the address
 * detail use case and, on save, writes the address, then asks for navigation back and a front page
 * refresh. A non-blank id means edit mode; otherwise a new address is added and isPrimary is
 * passed with it. The init block tracks a screen view, connects the use case output to the view
 * state through handleUseCase, and then registers the use case with the id in a coroutine.
 */
package no.norsatix.tienda.feature.address.viewmodel

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableSharedFlow
import com.belretec.messenger.support.AssortmentEvent

import kotlinx.coroutines.launch

import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.events.ScreenViewEvent
import no.norsatix.tienda.api.model.delivery.AccessMethod
import no.norsatix.tienda.api.model.delivery.BuildingType
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.RefreshFrontPageValue
import no.norsatix.tienda.core.ui.cell.compose.InputChange
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.usecase.address.DeliveryAddressDetailUseCase
import no.norsatix.tienda.feature.address.model.DeliveryAddressSearchUi
import no.norsatix.tienda.feature.address.ui.DeliveryAddressEvent.ToggleDoorstep
import no.norsatix.tienda.feature.authentication.model.AddressSearch
import no.norsatix.tienda.feature.authentication.model.AuthEvent.NewDataInput

/**
 * When isPreview is true, save requests are ignored, but searching and input still reach the use
 * case.
 */
class DeliveryAddressViewModel(
    private val id: String? = null,
    private val isPrimary: Boolean = false,
    private val isPreview: Boolean = false,
    private val addressDetailUseCase: DeliveryAddressDetailUseCase,
    private val resourceHelper: ResourceHelper,
    private val appEvents: MutableSharedFlow<Any>,
    analyticsHelper: AnalyticsHelper
) : BaseViewModel<DeliveryAddressSearchUi>() {

    /**
     * Null, empty and whitespace-only ids all pick the add-new title; any other id picks the edit
     * title.
     */
    fun getTitle(): String {
        return resourceHelper.getString(
            if (!id.isNullOrBlank()) R.string.delivery_detail_navigation_title_edit
            else R.string.delivery_detail_navigation_title_add_new
        )
    }

    /**
     * Dispatches on event type. Unmatched events, and input ids other than "query", "name" and
     * "desc", fall through to Unit and do nothing.
     */
    override fun onEvent(event: AssortmentEvent) {
        when (event) {
            is NewDataInput -> when (val input = event.input) {
                is AddressSearch -> viewModelScope.launch {
                    // Each search selection is validated in its own coroutine. An error still
                    // records the selection, but with delivery unavailable and the error
                    // description. A Loading result records nothing.
                    when (val result = addressDetailUseCase.validateAddress(input.id)) {
                        is DataResult.Error -> addressDetailUseCase.addressSelected(
                            addressSearch = input,
                            isDeliveryAvailable = false,
                            error = result.description
                        )

                        is DataResult.Success -> addressDetailUseCase.addressSelected(
                            addressSearch = input,
                            isDeliveryAvailable = result.data.isAvailable
                        )

                        is DataResult.Loading -> Unit
                    }
                }

                else -> Unit
            }

            is InputChange -> when (event.id) {
                "query" -> addressDetailUseCase.searchQueryChanged(event.text)
                "name" -> addressDetailUseCase.setAddressName(event.text)
                "desc" -> addressDetailUseCase.setAddressDescription(event.text)
                else -> Unit
            }

            is UpdateAdditionalInfo -> addressDetailUseCase.updateAdditionalInfo(event.additionalInfo)

            is Navigate -> {
                val action = event.navigation
                // A Navigate event leads to a save only when its action is an Event action that
                // wraps SaveAddress. Other actions are not handled here.
                if (action is Navigation.Action.Event && action.event is SaveAddress) {
                    if (!isPreview && !hasAdditionalInfoError()) {
                        viewModelScope.launch { saveAddress() }
                    }
                }
            }

            is ToggleDoorstep -> viewModelScope.launch {
                addressDetailUseCase.toggleDoorStep(event.address, event.isEnabled)
            }

            else -> Unit
        }
    }

    /**
     * When additional info is disabled, nothing is checked. With it enabled, a null info or a
     * building type other than UNKNOWN or APARTMENT passes. UNKNOWN always fails. For example, an
     * apartment with DOOR_CODE "123" has length 3, which is outside 4..20, so this returns true.
     * An empty entry phone name, or one longer than 30 characters, also fails.
     */
    private fun hasAdditionalInfoError(): Boolean {
        if (!addressDetailUseCase.addressDetails.additionalInfoEnabled) return false // Additional info not enabled, no error

        val info = addressDetailUseCase.addressDetails.additionalInfo

        return when {
            info?.buildingType == BuildingType.UNKNOWN -> true

            // The null-safe comparison above has already matched APARTMENT, so info is smart-cast
            // to non-null here.
            info?.buildingType == BuildingType.APARTMENT -> when (info.accessMethod) {
                AccessMethod.DOOR_CODE -> info.doorCode.length !in (4..20)
                AccessMethod.ENTRY_PHONE -> info.entryPhoneName.length !in (1..30)
                else -> false
            }

            else -> false
        }
    }

    private suspend fun saveAddress() {
        // If no search result is selected, this returns early, so nothing is saved and neither
        // event is emitted.
        val searchResultId = addressDetailUseCase.getSelectedAddressId() ?: return
        val addressDetails = addressDetailUseCase.addressDetails
        // Name and description texts that are null are sent as empty strings. Additional info is
        // sent as null whenever it is disabled, even if values were entered before.
        if (!id.isNullOrBlank()) {
            addressDetailUseCase.changeAddress(
                id, searchResultId,
                addressDetails.addressNameInput.text ?: "",
                addressDetails.addressDescriptionInput.text ?: "",
                additionalInfo = if (addressDetails.additionalInfoEnabled) {
                    addressDetails.additionalInfo
                } else {
                    null
                },
            )
        } else {
            addressDetailUseCase.addNewAddress(
                searchResultId,
                addressDetails.addressNameInput.text ?: "",
                addressDetails.addressDescriptionInput.text ?: "",
                isPrimary,
                additionalInfo = if (addressDetails.additionalInfoEnabled) {
                    addressDetails.additionalInfo
                } else {
                    null
                },
            )
        }

        // These run only after the change or add call returns. tryEmit does not suspend, and its
        // result is not checked.
        viewModelEvents.tryEmit(AppEvent.PopBack)
        appEvents.tryEmit(AppEvent.NeedRefresh(RefreshFrontPageValue.FROM_WEBVIEW))
    }

    init {
        // The screen name uses the same non-blank id rule as getTitle.
        analyticsHelper.track(
            ScreenViewEvent(
                screenName = if (!id.isNullOrBlank()) {
                    "delivery_address_search_edit"
                } else {
                    "delivery_address_search_add"
                },
            )
        )

        // Registers the use case and feeds its output into the view state
        handleUseCase(addressDetailUseCase)
        // Registration starts after handleUseCase has run, so the view state is connected before
        // the use case receives the id.
        viewModelScope.launch {
            addressDetailUseCase.registerUseCase(id)
        }
    }
}
