/*
 * Serializable page of shop lists with optional previous and next strings; absent fields decode as
 * null.
 */
package no.norsatix.tienda.api.model.shoplist

import kotlinx.serialization.Serializable

@Serializable
data class AllShopListDto(
    val previous: String? = null,
    val next: String? = null,
    val results: List<ShopListDto>? = null,
) {
    // Instances compare by identity only.
    override fun equals(other: Any?): Boolean = this === other
}
