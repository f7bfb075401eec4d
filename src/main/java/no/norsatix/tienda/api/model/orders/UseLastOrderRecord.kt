/*
 * Describes, via kotlinx.serialization, a last-order record read from snake_case JSON keys:
 * titles, a summary, an add-to-cart button, ordered products split into typed groups, and
 * follow-up action buttons.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.blocks.BlockButtonDto
import no.norsatix.tienda.api.model.product.ProductDto

/**
 * The date is nullable, so a JSON null for last_order_date decodes without error.
 */
@Serializable
data class UseLastOrderRecord(
    @SerialName("last_order_title")
    val title: String,
    @SerialName("last_order_date")
    val dateTitle: String?,
    @SerialName("last_order_summary")
    val summary: String,
    @SerialName("add_to_cart_button")
    val addToCart: BlockButtonDto,

    @SerialName("product_groups")
    val productGroups: List<OrderedProductsGroup>,

    @SerialName("next_actions_description")
    val nextActionsDescription: String,
    @SerialName("next_actions_buttons")
    val nextActionsButtons: List<BlockButtonDto>,
) {
    /**
     * A group whose JSON lacks the type key decodes with Type.Unknown.
     */
    @Serializable
    data class OrderedProductsGroup(
        val type: Type = Type.Unknown,

        @SerialName("type_title")
        val typeTitle: String,
        val name: String,

        val products: List<ProductDto>,
    )

    @Serializable
    enum class Type {
        /**
         * Lowercase JSON strings map to these constants; Unknown has no SerialName, so it
         * serializes under its constant name.
         */
        @SerialName("category")
        Category,
        @SerialName("recipe")
        Recipe,
        @SerialName("product_list")
        List,

        Unknown;
    }
}
