/*
 * Builds the delivery-instructions card: a title, a food image, a multi-line instructions input
 * filled from the address data, and save and skip buttons, with all texts taken from
 * ResourceHelper.
 */
package no.norsatix.tienda.data.mapper

import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.delivery.DeliveryAddressDto
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.TiendaInputType
import no.norsatix.tienda.feature.authentication.model.cell.AuthInformationModel

/**
 * With no dto the input has null text, so it starts empty. An error, when given, is shown on the
 * input. clipDecoration is always set to true.
 */
fun deliveryInstructionsDtoToListModel(
    dto: DeliveryAddressDto? = null,
    resourceHelper: ResourceHelper,
    error: String? = null
) = AuthInformationModel(
    title = resourceHelper.getString(R.string.delivery_options_title),
    type = Any::javaClass,
    imageResource = R.drawable.ic_food,
    tiendaInput = TiendaInput(
        title = resourceHelper.getString(R.string.delivery_options_input_field_title),
        inputHint = resourceHelper.getString(R.string.delivery_options_input_field_placeholder),
        text = dto?.instructions,
        type = TiendaInputType.Default(isMultiLine = true),
        error = error
    ),
    primaryButton = resourceHelper.getString(R.string.delivery_options_save_button_title),
    secondaryButton = resourceHelper.getString(R.string.delivery_options_skip_button_title),
    clipDecoration = true
)
