/*
 * Screen state for searching a delivery address: three text inputs, an optional alert and load
 * error, the chosen address, result list items, and the extras form with its enabled flag.
 */
package no.norsatix.tienda.feature.address.model

import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.model.alert.AlertItem

data class DeliveryAddressSearchUi(
    val addressInput: TiendaInput,
    val addressNameInput: TiendaInput,
    val addressDescriptionInput: TiendaInput,
    val alertItem: AlertItem? = null,
    val addressLoadError: String? = null,
    val userAddress: UserAddress? = null,
    val addressResults: List<GenericListItem> = emptyList(),
    val additionalInfo: AdditionalInfoDetail? = null,
    val additionalInfoEnabled: Boolean = false
)
