/*
 * Holds whether delivery options are filled, plus their list items.
 */
package no.norsatix.tienda.data.usecase.address

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class DeliveryOptionsModel(
    val isDeliveryOptionsFilled: Boolean = false,
    val listItems: List<GenericListItem> = listOf()
)
