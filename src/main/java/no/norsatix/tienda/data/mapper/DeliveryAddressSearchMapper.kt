/*
 * Builds the input fields, the save button and the search-result models for entering and editing a
 * delivery address. getDeliveryAddressSearchUi combines the three input builders into one
 * DeliveryAddressSearchUi, and each builder takes its title and helper text from ResourceHelper.
 * The save button emits the SaveAddress event, and toModel turns an address lookup result into an
 * AddressSearch entry.
 */
package no.norsatix.tienda.data.mapper

import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.user.AddressDto
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.TiendaInputType
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.feature.address.model.DeliveryAddressSearchUi
import no.norsatix.tienda.feature.address.viewmodel.SaveAddress
import no.norsatix.tienda.feature.authentication.model.AddressSearch

/**
 * Name and description default to empty, so for a new address neither of those fields shows a
 * clear button; resourceHelper is passed by name so that the search field's error and focus
 * defaults still apply.
 */
fun getDeliveryAddressSearchUi(address: String, name: String = "", description: String = "", resourceHelper: ResourceHelper) =
    DeliveryAddressSearchUi(
        addressSearchInput(address, resourceHelper = resourceHelper),
        addressNameInput(name, resourceHelper),
        addressDescriptionInput(description, resourceHelper),
    )

/**
 * Asks for accessibility focus by default; a null error means no error is shown on the field.
 */
fun addressSearchInput(text: String = "", error: String? = null, requestAccessibilityFocus: Boolean = true, resourceHelper: ResourceHelper): TiendaInput {
    return TiendaInput(
        id = "query",
        text = text,
        title = resourceHelper.getString(R.string.delivery_detail_address_title),
        description = resourceHelper.getString(R.string.delivery_detail_address_helper),
        error = error,
        type = TiendaInputType.Address(false),
        requestAccessibilityFocus = requestAccessibilityFocus,
    )
}

/**
 * The clear button appears only when the name has non-whitespace text, so a name of only spaces
 * gets none.
 */
fun addressNameInput(name: String, resourceHelper: ResourceHelper): TiendaInput {
    return TiendaInput(
        id = "name",
        text = name,
        title = resourceHelper.getString(R.string.delivery_detail_address_name_title),
        description = resourceHelper.getString(R.string.delivery_detail_address_name_helper),
        hasClearButton = name.isNotBlank(),
    )
}

/**
 * Multi-line input for delivery instructions, with the same clear-button rule as the name field.
 */
fun addressDescriptionInput(description: String, resourceHelper: ResourceHelper): TiendaInput {
    return TiendaInput(
        id = "desc",
        title = resourceHelper.getString(R.string.delivery_detail_instructions_title),
        description = resourceHelper.getString(R.string.delivery_detail_instructions_helper),
        text = description,
        type = TiendaInputType.Default(isMultiLine = true),
        hasClearButton = description.isNotBlank(),
    )
}

/**
 * Tapping sends the SaveAddress event instead of navigating to a destination.
 */
fun addressSaveButton(resourceHelper: ResourceHelper) =
    BlockItemUi.ButtonUi(
        button = BlockButtonUi.ActionButton(
            title = resourceHelper.getString(R.string.delivery_detail_button_save),
            navigation = Navigation.Action.Event(SaveAddress),
        ),
    )

/**
 * Every result is built with isSupported set to false, and isAddressValid is copied from the DTO.
 */
fun AddressDto.toModel(requestFocus: Boolean, query: String) = run {
    // Only zip code and city are uppercased: street "Main Street 1" with "1234 city" gives "Main
    // Street 1, 1234 CITY". Focus is requested only when asked for and this text differs from the
    // query, so a result that exactly matches the typed text does not take focus.
    val value = "$streetAndNumber, ${zipCodeAndCity.uppercase()}"
    AddressSearch(
        id = id,
        address = value,
        streetAndNumber = streetAndNumber,
        isSupported = false,
        isAddressValid = isAddressValid,
        requestAccessibilityFocus = requestFocus && value != query,
    )
}
