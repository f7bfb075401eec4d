/*
 * Holds the labels, selected address, address search results, door info and optional alert of an
 * authentication cell. Beyond the base-class check, equality looks only at the address id, address
 * error, search results and alert, and hashing uses the same four but takes only the size of the
 * results.
 */
package no.norsatix.tienda.feature.authentication.model.cell

import no.norsatix.tienda.core.ui.model.alert.AlertItem
import no.norsatix.tienda.feature.authentication.model.AddressSearch
import no.norsatix.tienda.feature.authentication.model.base.AuthenticationModel

data class SignUpAddressModel(
    override val title: String,
    override val index: Int,
    val description: String,
    val addressId: String? = null,
    val address: String? = null,
    val isAddressSupported: Boolean = false,
    val addressError: String? = null,
    val addressFieldTitle: String,
    val addressFieldHint: String,
    val addresses: List<AddressSearch>,
    val doorInfo: String? = null,
    val doorTitle: String,
    val doorFieldHint: String,
    val emptyText: String,
    val contactEmail: String,
    val alertItem: AlertItem? = null,
    override val requestAccessibilityFocus: Boolean = false,
) : AuthenticationModel(title, index) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as SignUpAddressModel

        if (addressId != other.addressId) return false
        if (addressError != other.addressError) return false
        // The address results are compared by content, so a new search returning the same number
        // of different addresses is treated as changed.
        if (addresses != other.addresses) return false
        if (alertItem != other.alertItem) return false

        // Fields left out above, such as address, doorInfo and isAddressSupported, do not affect
        // equality, so instances that differ only in door info compare equal.
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (addressError?.hashCode() ?: 0)
        result = 31 * result + (addressId?.hashCode() ?: 0)
        result = 31 * result + (alertItem?.hashCode() ?: 0)
        // Hashing the size keeps equal objects at equal hashes, and two different lists of 3
        // addresses add the same term.
        result = 31 * result + addresses.size
        return result
    }
}
