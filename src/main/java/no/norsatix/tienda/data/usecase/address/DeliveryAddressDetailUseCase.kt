/*
 * Drives a delivery address detail screen by keeping one mutable UI state and feeding it from
 * three sources: the user's saved addresses, live address search results, and the search hit the
 * user picked. registerUseCase(id) starts two collectors. One loads the saved address whose id
 * matches into the UI state. The other copies repository search results into searchFlow, so
 * outputFlow has searches to show only while it runs. outputFlow combines the UI state, search
 * results and selection, works out the alerts, visible fields and list rows for each case, and
 * writes the result back into the UI state. User actions either change the UI state or selection
 * directly, or send AddressEvent values into the address repository's event flow.
 */
package no.norsatix.tienda.data.usecase.address

import com.belretec.messenger.support.DeliveryWizardScreen
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import no.norsatix.tienda.api.changeValue
import no.norsatix.tienda.api.model.user.AddressValidateResultDto
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.alert.AlertItem
import no.norsatix.tienda.core.ui.model.alert.AlertType
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.data.mapper.addressSaveButton
import no.norsatix.tienda.data.mapper.getDeliveryAddressSearchUi
import no.norsatix.tienda.data.mapper.map
import no.norsatix.tienda.data.mapper.toGenericList
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.event.AddressEvent
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.model.mapSuccess
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.data.repository.user.AddressRepository
import no.norsatix.tienda.data.repository.user.DeliveryAddressSearchRepository
import no.norsatix.tienda.data.repository.util.BuildHelper
import no.norsatix.tienda.data.usecase.base.BaseUseCase
import no.norsatix.tienda.feature.address.model.AdditionalInfo
import no.norsatix.tienda.feature.address.model.AdditionalInfoDetail
import no.norsatix.tienda.feature.address.model.DeliveryAddressSearchUi
import no.norsatix.tienda.feature.address.model.DoorStepState
import no.norsatix.tienda.feature.address.model.DoorstepDeliveryAvailable
import no.norsatix.tienda.feature.address.model.DoorstepDeliveryToggle
import no.norsatix.tienda.feature.address.model.UserAddress
import no.norsatix.tienda.feature.address.model.toDetailData
import no.norsatix.tienda.feature.address.model.toDto
import no.norsatix.tienda.feature.authentication.model.AddressSearch

/**
 * isFromDeeplink, addressId and address describe the address the screen was opened with.
 * outputFlow uses them to choose between showing search results and showing the saved-address view
 * with its save button. addressId is also the fallback answer of getSelectedAddressId.
 */
class DeliveryAddressDetailUseCase(
    private val isFromDeeplink: Boolean = false,
    private val addressId: String? = null,
    private val address: String? = null,
    private val resourceHelper: ResourceHelper,
    private val addressSearchRepository: DeliveryAddressSearchRepository,
    private val addressRepository: AddressRepository,
    private val configurationRepository: ConfigurationRepository
) : BaseUseCase<DeliveryAddressSearchUi> {

    /**
     * replay = 1 hands the latest search result to each new collector of outputFlow. The extra
     * buffer lets tryEmit in registerUseCase succeed without suspending while collectors lag by at
     * most ten results; past that, tryEmit returns false and that result is not delivered.
     */
    private val searchFlow = MutableSharedFlow<DataResult<List<AddressSearch>>>(
        replay = 1, extraBufferCapacity = 10
    )

    /**
     * Loading means no search hit is picked, either initially or after searchQueryChanged resets
     * it. Success holds the picked hit, and Error holds the validation message from
     * addressSelected.
     */
    private val selectedAddressState =
        MutableStateFlow<DataResult<AddressSearch>>(DataResult.Loading)

    /**
     * Starts from the mapper's UI built for an empty query. Every method below replaces this value
     * through changeValue, and outputFlow both reads it and writes into it.
     */
    private val uiElements = MutableStateFlow(
        value = getDeliveryAddressSearchUi(
            "",
            resourceHelper = resourceHelper
        )
    )

    /**
     * Snapshot of the current UI state, read at call time.
     */
    val addressDetails: DeliveryAddressSearchUi get() = uiElements.value

    /**
     * Reads userState on every call, so it reflects the user currently logged in; with no
     * logged-in user it returns false.
     */
    fun isOrganization(): Boolean {
        val configuration = configurationRepository.userState.value
        return configuration.loggedInUser?.isOrganization == true
    }

    /**
     * Intentionally does nothing; loading needs an address id, so callers use the overload below.
     */
    override suspend fun registerUseCase() {
    }

    /**
     * coroutineScope returns only after both launched children finish, so the caller stays
     * suspended for as long as both collectors run. The Job it then returns is the second, already
     * finished launch.
     */
    suspend fun registerUseCase(id: String?): Job = coroutineScope {
        launch {
            // Each DataResult of saved address DTOs is turned into UserAddress items and a generic
            // list, and the list is then reduced to the entry whose id equals id. Non-Success
            // results pass through both maps unchanged.
            addressRepository.getAddressOutput()
                .map { dto ->
                    dto.mapSuccess {
                        // isOrganization() is evaluated for every item during mapping, so the
                        // mapped items follow the user state at the time each list arrives.
                        val list = ArrayList<UserAddress>()
                        for (dtoItem in (it)) {
                            list.add(
                                dtoItem.map(
                                    resourceHelper = resourceHelper,
                                    isOrganization = isOrganization(),
                                    isDetail = true
                                )
                            )
                        }
                        // Later the items are cast back with as? UserAddress. Entries that are not
                        // UserAddress therefore never become the selected address, and a list with
                        // no match yields Success with null data.
                        list.toGenericList(resourceHelper = resourceHelper)

                    }
                }
                .map { list ->
                    list.mapSuccess { items ->
                        items.firstOrNull { (it as? UserAddress)?.id == id } as? UserAddress
                    }
                }
                .collect {
                    // Only this collector sets addressLoadError or fills the inputs from the saved
                    // address; outputFlow never does.
                    when (it) {
                        is DataResult.Error -> {
                            // A load error only records its description; inputs, alert and results
                            // keep their previous values.
                            val description = it.description
                            uiElements.changeValue {
                                copy(
                                    addressLoadError = description
                                )
                            }
                        }

                        // Loading leaves the current UI untouched, so a refresh does not blank the
                        // form.
                        DataResult.Loading -> {
                        }

                        is DataResult.Success -> {
                            val addressResponse = it.data
                            // found is false for null data or a blank address. For example,
                            // address " " gives isNullOrBlank true, so the name, description and
                            // additional info stay hidden.
                            val found = !addressResponse?.address.isNullOrBlank()

                            // Replaces the input with the saved address and clears any earlier
                            // alert and result rows. The name field is visible only when an
                            // address was found and the user is an organization.
                            uiElements.changeValue {
                                copy(
                                    addressInput = addressInput.copy(
                                        text = addressResponse?.address ?: "",
                                        error = null,
                                        isVisible = true
                                    ),
                                    addressNameInput = addressNameInput.copy(
                                        text = addressResponse?.title ?: "",
                                        isVisible = found && isOrganization()
                                    ),
                                    addressDescriptionInput = addressDescriptionInput.copy(
                                        text = addressResponse?.description ?: "",
                                        isVisible = found
                                    ),
                                    alertItem = null,
                                    addressResults = emptyList(),
                                    userAddress = addressResponse,
                                    additionalInfo = addressResponse?.additionalInfo.toDetailData(),
                                    additionalInfoEnabled = found && BuildHelper.isMathem()
                                )
                            }
                        }
                    }
                }
        }

        // Runs in its own child so search results are forwarded while the saved-address collector
        // keeps running.
        launch {
            addressSearchRepository.getOutputFlow().collect {
                searchFlow.tryEmit(it)
            }
        }
    }

    /**
     * first() on a StateFlow returns its current value without waiting.
     */
    suspend fun getSelectedAddressId(): String? {
        // A picked search hit takes priority. Otherwise the constructor's addressId is returned,
        // which may be null. The local name shadows the property, so the property needs this.
        return when (val addressId = selectedAddressState.first()) {
            is DataResult.Success -> addressId.data.id
            else -> this.addressId
        }
    }

    /**
     * Delegates unchanged to the search repository.
     */
    suspend fun validateAddress(id: String): DataResult<AddressValidateResultDto> {
        return addressSearchRepository.validateAddress(id)
    }

    /**
     * Works out validationError: a passed error always wins. With no error, an address that can be
     * delivered gives null; otherwise the invalid-address text is used. For example, error = null
     * with isDeliveryAvailable = false gives the invalid text.
     */
    fun addressSelected(addressSearch: AddressSearch, isDeliveryAvailable: Boolean, error: String? = null) {
        val validationError = when (error) {
            null -> if (isDeliveryAvailable) {
                null
            } else {
                resourceHelper.getString(R.string.delivery_detail_address_validation_invalid)
            }

            else -> error
        }

        // On failure the input shows streetAndNumber followed by a space; on success it shows the
        // hit's title.
        uiElements.changeValue {
            copy(
                addressInput = addressInput.copy(
                    text = validationError?.let {
                        "${addressSearch.streetAndNumber} "
                    } ?: addressSearch.title
                )
            )
        }

        // Setting this StateFlow makes outputFlow recompute. Error shows a critical alert next to
        // the search results, and Success switches to the save view.
        selectedAddressState.value =
            validationError?.let {
                DataResult.Error(description = it)
            } ?: DataResult.Success(data = addressSearch)
    }

    /**
     * The getter builds a new combine for every access, so each collector gets its own pipeline.
     * combine emits only once all three flows have a value, and onStart supplies an empty search
     * result so the first output does not wait for a search.
     */
    override val outputFlow: Flow<DataResult<DeliveryAddressSearchUi>> get() =
        combine(
            uiElements,
            searchFlow.onStart { emit(DataResult.Success(data = emptyList())) },
            selectedAddressState
        ) { ui, searchResults, selectedAddress ->
            when (searchResults) {
                is DataResult.Error -> {
                    // A search error shows a critical alert with the repository's text, or a
                    // generic fallback, and clears the rows. This branch and the Loading one do
                    // not write back into uiElements.
                    val error = ui.copy(
                        alertItem = AlertItem(
                            hideIcon = false,
                            description = searchResults.description
                                ?: resourceHelper.getString(R.string.error_configuration_fetch_failed_message),
                            alertType = AlertType.Critical(),
                            hasCloseIcon = false
                        ),
                        addressResults = emptyList()
                    )

                    // Errors are still returned as Success, so the screen renders the alert
                    // instead of an error state.
                    DataResult.Success(data = error)
                }

                // While searching, the rows become a single load-more item that acts as a progress
                // placeholder.
                DataResult.Loading -> {
                    val result = ui.copy(
                        addressResults = listOf(BlockItemUi.ListLoadMoreUi())
                    )
                    DataResult.Success(data = result)
                }

                is DataResult.Success -> {
                    // With search results available, the selection state decides the layout, and
                    // the chosen UI is saved at the end of this branch.
                    val newUi = when (selectedAddress) {
                        is DataResult.Error -> {
                            // A null description gives a null alertItem, which clears any previous
                            // alert. The search results stay listed so another hit can be picked.
                            ui.copy(
                                alertItem = selectedAddress.description
                                    ?.let {
                                        AlertItem(
                                            hideIcon = false,
                                            description = it,
                                            alertType = AlertType.Critical(),
                                            hasCloseIcon = false
                                        )
                                    },
                                addressResults = searchResults.data
                            )
                        }
                        is DataResult.Success -> {
                            // For a valid hit, the rows are replaced by the save button, the
                            // description field is shown, and the name field is shown only for
                            // organizations.
                            ui.copy(
                                alertItem = AlertItem(
                                    hideIcon = false,
                                    description = resourceHelper.getString(
                                        R.string.delivery_detail_address_validation_valid
                                    ),
                                    alertType = AlertType.Success(),
                                    hasCloseIcon = false
                                ),
                                addressNameInput = ui.addressNameInput.copy(
                                    isVisible = isOrganization()
                                ),
                                addressDescriptionInput = ui
                                    .addressDescriptionInput.copy(isVisible = true),
                                addressResults = listOf(addressSaveButton(resourceHelper = resourceHelper)),
                                additionalInfo = if (BuildHelper.isMathem()) {
                                    // Keeps additional info the user already entered, falling back
                                    // to a default AdditionalInfo; outside isMathem it is dropped.
                                    ui.additionalInfo ?: AdditionalInfo().toDetailData()
                                } else null,
                                additionalInfoEnabled = BuildHelper.isMathem()
                            )
                        }
                        // Nothing is picked. Search results are shown when there is no preset id,
                        // or when the typed text differs from the preset address. For example,
                        // address "Main 1", addressId "42" and input "Main 2" show results. Input
                        // "Main 1", or a null address with an id set, falls to the saved-address
                        // view.
                        DataResult.Loading -> {
                            // Search results stay while the input differs from the preset address or there is none
                            if ((address != null && addressId != null && ui.addressInput.text != address) || addressId == null) {
                                ui.copy(
                                    addressResults = searchResults.data
                                )
                            } else {
                                // The information alert appears only when the screen was opened
                                // from a deep link; otherwise any alert is cleared.
                                val statusAlertItem = if (isFromDeeplink) {
                                    AlertItem(
                                        hideIcon = false,
                                        description = resourceHelper.getString(R.string.delivery_detail_information_description),
                                        alertType = AlertType.Information(),
                                        hasCloseIcon = false
                                    )
                                } else null
                                // The doorstep row comes from the saved address. It is null when
                                // no saved address is loaded or its state matches none of the
                                // listed cases.
                                val doorstepState: GenericListItem? = ui.userAddress?.let { userData ->
                                    when (userData.doorStepState) {
                                        is DoorStepState.InvalidConfiguration,
                                        is DoorStepState.WizardNotCompleted,
                                        is DoorStepState.CannotGetToDoor -> {
                                            // All three incomplete states offer the wizard, opened
                                            // for this address id. Only CannotGetToDoor gets the
                                            // confirm-door description, and the other two get the
                                            // generic one.
                                            DoorstepDeliveryAvailable(
                                                title = resourceHelper.getString(R.string.delivery_doorstep_delivery_header),
                                                description = resourceHelper.getString(
                                                    if (userData.doorStepState is DoorStepState.CannotGetToDoor) {
                                                        R.string.delivery_detail_doorstep_delivery_description_confirm_door
                                                    } else {
                                                        R.string.delivery_detail_doorstep_delivery_description_generic
                                                    }
                                                ),
                                                button = BlockButtonUi.ActionButton(
                                                    title = resourceHelper.getString(
                                                        R.string.delivery_detail_doorstep_delivery_button
                                                    ),
                                                    navigation = Navigation.Direction(
                                                        DeliveryWizardScreen(
                                                            screenName = R.string.analytics_screen_delivery_wizard,
                                                            id = userData.id
                                                        )
                                                    )
                                                )
                                            )
                                        }

                                        is DoorStepState.FullyConfigured -> {
                                            // Reuses an existing toggle row, so the enabled value
                                            // and alert set by toggleDoorStep survive
                                            // recomputation. A new row is built from the saved
                                            // state only when none exists.
                                            ui.addressResults.firstOrNull { it is DoorstepDeliveryToggle }
                                                ?: DoorstepDeliveryToggle(
                                                    enabled = userData.doorStepState.isEnabled,
                                                    text = resourceHelper.getString(R.string.doorstep_delivery_wizard_toggle_text),
                                                    alertItem = null
                                                )
                                        }

                                        else -> null
                                    }
                                }

                                // listOfNotNull drops a null doorstep row, leaving just the save
                                // button.
                                ui.copy(
                                    alertItem = statusAlertItem,
                                    addressResults = listOfNotNull(
                                        doorstepState,
                                        addressSaveButton(resourceHelper = resourceHelper)
                                    )
                                )
                            }
                        }
                    }
                    // Writing the chosen UI back keeps its rows in uiElements; toggleDoorStep maps
                    // over those rows. uiElements is itself a combined input.
                    uiElements.changeValue { newUi }
                    // Only this branch changes uiElements; the error and loading results above are
                    // returned without being stored.
                    DataResult.Success(data = newUi)
                }
            }
        }

    /**
     * Sends the change as an event, then waits for that event's own result to update the toggle
     * row.
     */
    suspend fun toggleDoorStep(address: UserAddress, isEnabled: Boolean) {
        val event = AddressEvent.SetDoorstepDeliveryActivated(
            addressId = address.id,
            isEnabled = isEnabled
        )
        // The return value of tryEmit is ignored.
        addressRepository.getEvents().tryEmit(event)

        // Suspends until whoever handles the event completes event.result.
        when (event.result.await()) {
            is DataResult.Error -> {
                // On failure only the toggle row gets a generic failure alert; its enabled value
                // stays as it was.
                uiElements.changeValue {
                    copy(
                        addressResults = addressResults.map { item ->
                            when (item) {
                                is DoorstepDeliveryToggle -> item.copy(
                                    alertItem = AlertItem(
                                        description = resourceHelper.getString(
                                            R.string.data_status_generic_fail
                                        ),
                                        alertType = AlertType.Critical(),
                                        hasCloseIcon = false
                                    )
                                )

                                else -> item
                            }
                        }
                    )
                }
            }

            is DataResult.Success -> {
                // On success the toggle takes the requested value and loses any earlier alert.
                // Every other row is kept as is.
                uiElements.changeValue {
                    copy(
                        addressResults = addressResults.map { item ->
                            when (item) {
                                is DoorstepDeliveryToggle -> item.copy(
                                    enabled = isEnabled,
                                    alertItem = null
                                )

                                else -> item
                            }
                        }
                    )
                }
            }

            // No UI change for Loading.
            DataResult.Loading -> {}
        }
    }

    /**
     * Changes only the text; whether the field is visible is still decided by the collectors and
     * outputFlow.
     */
    fun setAddressDescription(description: String) {
        uiElements.changeValue {
            copy(
                addressDescriptionInput = addressDescriptionInput.copy(
                    text = description
                )
            )
        }
    }

    /**
     * Same as the description setter, but for the name field.
     */
    fun setAddressName(name: String) {
        uiElements.changeValue {
            copy(
                addressNameInput = addressNameInput.copy(
                    text = name
                )
            )
        }
    }

    /**
     * The query always goes to the repository, which drives new search results.
     */
    fun searchQueryChanged(query: String) {
        addressSearchRepository.searchQueryChanged(query)
        // The UI is reset only when the text actually changes. Echoing the text already shown,
        // such as the title set by addressSelected, keeps the picked hit.
        if (uiElements.value.addressInput.text != query) {
            // Clearing the selection sends outputFlow to its Loading-selection branch, where the
            // preset-address rules apply again.
            selectedAddressState.value = DataResult.Loading
            // Drops the loaded or picked address with its alert, rows and extra fields, and hides
            // name and description until a new hit is picked.
            uiElements.changeValue {
                copy(
                    addressInput = addressInput.copy(text = query, error = null),
                    addressNameInput = addressNameInput.copy(isVisible = false),
                    addressDescriptionInput = addressDescriptionInput.copy(
                        isVisible = false
                    ),
                    alertItem = null,
                    userAddress = null,
                    additionalInfo = null,
                    addressResults = emptyList(),
                    additionalInfoEnabled = false
                )
            }
        }
    }

    /**
     * id may be null. originalId names the stored address being changed, and id the new search
     * hit, if any.
     */
    fun changeAddress(
        originalId: String,
        id: String?,
        title: String,
        instruction: String,
        additionalInfo: AdditionalInfoDetail?
    ) {
        // Sent without waiting for a result, and the return value of tryEmit is ignored.
        AddressEvent.ChangeAddress(
            originalId = originalId,
            newId = id,
            customName = title,
            instructions = instruction,
            additionalInfo = additionalInfo?.toDto()
        ).let(addressRepository.getEvents()::tryEmit)
    }

    /**
     * Like changeAddress, but the event creates an address and can mark it primary.
     */
    fun addNewAddress(
        id: String,
        title: String,
        description: String,
        isPrimary: Boolean,
        additionalInfo: AdditionalInfoDetail?
    ) {
        // Sent without waiting; additional info is converted with toDto only when present.
        AddressEvent.NewAddress(
            id = id,
            customName = title,
            instructions = description,
            isPrimary = isPrimary,
            additionalInfo = additionalInfo?.toDto()
        ).let(addressRepository.getEvents()::tryEmit)
    }

    /**
     * Replaces the whole additional info. A later valid selection in outputFlow keeps this value
     * instead of the default.
     */
    fun updateAdditionalInfo(additionalInfo: AdditionalInfoDetail) {
        uiElements.changeValue {
            copy(
                additionalInfo = additionalInfo
            )
        }
    }
}
