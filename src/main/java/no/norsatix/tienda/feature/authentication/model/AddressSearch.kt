/*
 * A search hit whose row title is the full address text; the other fields travel with it to
 * whoever handles the pick.
 */
package no.norsatix.tienda.feature.authentication.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

/**
 * One address found by the address search, shown as a list row by its full text ("street and
 * number, ZIP CITY"); picking it sends the row itself as the new address input.
 */
data class AddressSearch(
    val id: String,
    val address: String,
    val streetAndNumber: String,
    val isSupported: Boolean,
    val isAddressValid: Boolean,
    val isGeo: Boolean = false,
    override val requestAccessibilityFocus: Boolean = false,
) : GenericListItem {
    /**
     * The title is read from address, so the text shown in the row and the stored address cannot
     * differ.
     */
    override val title: String get() = address
}
