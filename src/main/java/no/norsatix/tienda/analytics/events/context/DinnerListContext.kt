package no.norsatix.tienda.analytics.events.context

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Context of a dinner list being built or edited: the builder session, the list's title, its id
 * once saved, and the chosen products with their quantities. Sent with dinner-builder events and
 * as the analytics context of a created list.
 */
@Serializable
data class DinnerListContext(
    @SerialName("builder_session_id") val builderSessionId: String,
    val title: String,
    @SerialName("list_id") val listId: Int? = null,
    @SerialName("product_list") val productList: List<ProductAndQuantity>,
) : EventContext {
    override val schema: String
        get() = SCHEMA
    override val data: Map<String, Any?>
        get() = LinkedHashMap<String, Any?>().apply {
            put("builder_session_id", builderSessionId)
            put("title", title)
            listId?.let { put("list_id", it) }
            put("product_list", productList.map { mapOf("product_id" to it.productId, "quantity" to it.quantity) })
        }

    companion object {
        private const val SCHEMA: String = "iglu:com.oda/dinner_list_context/jsonschema/1-0-0"
    }
}
