/*
 * Converts delivery address data from the API into the UserAddress display model, and turns a list
 * of those models into list items. The map extension takes every label from ResourceHelper and
 * picks the address type from the boat flag. It works out a door-step state from the
 * unattended-delivery flags and uses the entrance position before the address coordinates.
 * toGenericList puts a single tip item that leads to address search in place of an empty list, and
 * otherwise returns the list unchanged.
 */
package no.norsatix.tienda.data.mapper

import com.belretec.messenger.support.AddressSearchScreenComposeDestination
import com.mapbox.geojson.Point
import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.delivery.DeliveryAddressDto
import no.norsatix.tienda.api.model.delivery.map
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi
import no.norsatix.tienda.core.ui.model.blocks.BlockImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.feature.address.model.AddressType
import no.norsatix.tienda.feature.address.model.DoorStepState
import no.norsatix.tienda.feature.address.model.UserAddress

/**
 * Builds one line with the street first, then a comma, then zip code and city separated by a
 * space.
 */
private fun DeliveryAddressDto.address() = "$streetAndNumber, $zipCode $city"

fun DeliveryAddressDto.map(resourceHelper: ResourceHelper, isOrganization: Boolean, isDetail: Boolean): UserAddress {
    return UserAddress(
        id = id,
        type = when (isBoatDelivery) {
            // Only an explicit true selects Archipelago; every other value falls through to
            // Regular.
            true -> AddressType.Archipelago
            else -> AddressType.Regular
        },
        title = when {
            // Only organisations use customName; for other users, or when customName is null, the
            // title falls back to the default name string.
            isOrganization -> customName
            else -> null
        }
            ?: resourceHelper.getString(R.string.delivery_address_name_default),
        address = address(),
        description = instructions,
        descriptionTitle = resourceHelper.getString(R.string.delivery_instructions_header),
        doorStepState = when {
            // Branches are checked in order, so an address without unattended delivery shows
            // Unavailable even when the wizard is finished and everything is enabled.
            !isUnattendedDeliveryAvailable -> DoorStepState.Unavailable
            // All three flags must hold; the user's preference then only sets isEnabled on the
            // configured state.
            hasFinishedUnattendedDeliveryWizard && isUnattendedDeliveryEnabled && userHasAcceptedUnattendedDeliveryTerms -> {
                DoorStepState.FullyConfigured(
                    isEnabled = prefersUnattendedDelivery
                )
            }
            // A finished wizard with delivery disabled gives CannotGetToDoor, whether or not the
            // terms were accepted.
            hasFinishedUnattendedDeliveryWizard && !isUnattendedDeliveryEnabled -> DoorStepState.CannotGetToDoor
            // After this branch only one case is left: wizard finished, delivery enabled, terms
            // not accepted, which gives InvalidConfiguration.
            !hasFinishedUnattendedDeliveryWizard -> {
                DoorStepState.WizardNotCompleted(
                    buttonTitle = resourceHelper.getString(R.string.doorstep_delivery_wizard_step_1_next_button),
                )
            }
            else -> DoorStepState.InvalidConfiguration
        },
        doorStepTitle = resourceHelper.getString(R.string.delivery_doorstep_wizard_card_title),
        doorStepSetUpButton = resourceHelper.getString(R.string.delivery_doorstep_wizard_card_description),
        doorStepInstructionsHelper = when {
            // The hint appears only when instructions are null, empty or whitespace only.
            instructions.isNullOrBlank() -> resourceHelper.getString(R.string.delivery_instructions_alert_message)
            else -> null
        },
        isPrimary = isPrimary == true,
        editAccessibility = resourceHelper.getString(R.string.delivery_detail_navigation_title_edit),
        deleteAccessibility = resourceHelper.getString(R.string.delivery_confirm_delete_alert_title),
        additionalInfo = additionalInfo?.map(isDetail),
        // Prefer the entrance position, fall back to the address coordinates
        coordinates = (entrance ?: coordinates)?.let { Point.fromLngLat(it.lng, it.lat) },
    )
}

fun List<UserAddress>.toGenericList(resourceHelper: ResourceHelper): List<GenericListItem> {
    // An empty list becomes a single tip item with id "new", whose button opens the address search
    // screen.
    if (isEmpty()) {
        return listOf(
            BlockItemUi.TipItemUi(
                id = "new",
                title = resourceHelper.getString(R.string.delivery_empty_view_tip_title),
                description = resourceHelper.getString(R.string.delivery_empty_view_tip_message),
                image = BlockImageUi.HasImage(ImageUi.VectorResource(R.drawable.ic_empty_address)),
                button = BlockButtonUi.ActionButton(
                    title = resourceHelper.getString(R.string.delivery_empty_view_tip_button),
                    navigation = Navigation.Direction(AddressSearchScreenComposeDestination()),
                ),
            ),
        )
    }
    // A non-empty list is returned as it is, with each UserAddress used directly as a
    // GenericListItem.
    return this
}
