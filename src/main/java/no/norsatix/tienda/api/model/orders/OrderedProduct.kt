/*
 * Holds one product line of an order for kotlinx.serialization, with SerialName mapping snake_case
 * JSON keys to Kotlin properties; fields without defaults must be present when decoding.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.product.BonusInfoRecord
import no.norsatix.tienda.api.model.product.DiscountDto
import no.norsatix.tienda.api.model.product.PromotionDto

/**
 * Omitted keys take the defaults below: a missing "label" array gives an empty labels list, a
 * missing "eligible_for_removal" gives true while the other flags give false, and a missing
 * discount, promotion, bonus info, currency or uncredited quantity stays null.
 */
@Serializable
data class OrderedProduct(
    val description: String,
    @SerialName("extra_info")
    val extraInfo: String? = null,
    @SerialName("gross_amount")
    val grossAmount: Double,
    @SerialName("product_id")
    val productId: Int,
    @SerialName("product_image")
    val productImage: String,
    val quantity: Double,
    @SerialName("vat_text")
    val vatText: String,
    @SerialName("label")
    val labels: List<OrderedProductLabel> = emptyList(),
    @SerialName("can_file_order_complaint")
    val canFileOrderComplaint: Boolean = false,
    @SerialName("uncredited_quantity")
    val uncreditedQuantity: Double? = null,
    val currency: String? = null,
    @SerialName("eligible_for_removal")
    val eligibleForRemoval: Boolean = true,
    @SerialName("entire_quantity_removal_only")
    val entireQuantityRemovalOnly: Boolean = false,
    val discount: DiscountDto? = null,
    val promotion: PromotionDto? = null,
    @SerialName("bonus_info")
    val bonusInfo: BonusInfoRecord? = null
)
