package no.norsatix.tienda.api.model.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.ProductAdapterItem

/**
 * Amounts default to zero and descriptions to null when absent. Lines without a description all
 * share the empty ID, so they are not unique.
 */
@Suppress("PropertyName")
@Serializable
data class ExtraLineItemDto(
    @SerialName("gross_amount")
    val grossAmount: Double = 0.0,

    val description: String? = null,

    @SerialName("group_id")
    val groupId: Int = 0,

    @SerialName("long_description")
    val longDescription: String? = null,
) : ProductAdapterItem {

    // Serialized, but not part of equals, hashCode, toString or copy
    var currencyCode: String = ""

    /**
     * @return the description as the item's ID, or an empty string when there is none
     */
    override val id: String
        get() = description ?: ""
}
