/*
 * Models the bottle deposit listing payload for kotlinx.serialization, mapping snake_case JSON
 * keys onto Kotlin properties.
 */
package no.norsatix.tienda.api.model.bottleDeposits

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.product.ProductDto

/**
 * Decoding fails without a bottle_deposits key, while a missing bag product or about-page URL
 * decodes to null.
 */
@Serializable
data class BottleDepositListingDto(
    @SerialName("bottle_deposits")
    val bottleDepositsList: List<BottleDepositRecordDto>,
    @SerialName("bottle_deposit_bag_product")
    val bottleDepositBagProduct: ProductDto? = null,
    @SerialName("about_page_url")
    val aboutPageUrl: String? = null,
)
