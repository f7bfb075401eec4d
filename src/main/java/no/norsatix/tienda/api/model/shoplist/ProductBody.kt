package no.norsatix.tienda.api.model.shoplist

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One change to the products of a list. Lists change by quantity (productId, quantity, with
 * isReplaced for a swapped product); dinner lists name the product and its "stuck" flag, with
 * delete to remove it and comment to keep the builder's note.
 */
@Serializable
data class ProductBody(
    @SerialName("product_id") val productId: Int? = null,
    val quantity: Int? = null,
    @SerialName("is_replaced") val isReplaced: Boolean? = null,
    val product: Int? = null,
    val stuck: Boolean? = null,
    val delete: Boolean? = null,
    val comment: Boolean? = null,
)
