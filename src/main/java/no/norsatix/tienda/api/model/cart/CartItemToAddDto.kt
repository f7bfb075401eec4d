/*
 * Models one request to add a product to a cart, serialized with kotlinx.serialization. Most keys
 * are snake_case, but the price, currency and name keys are camelCase. Apart from the product
 * fields, each field is optional provenance or tracking data that stays null unless the caller
 * sets it.
 */
package no.norsatix.tienda.api.model.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults make every constructor argument optional: quantity starts at 0, the price at 0.0, and
 * currency and name at empty strings. The nullable IDs stay null, so a bare instance carries no
 * product.
 */
@Serializable
data class CartItemToAddDto(
    @SerialName("product_id") var productID: Int? = null,
    @SerialName("order_number") val orderNumber: String? = null,
    @SerialName("quantity") var quantity: Int = 0,
    @SerialName("from_recipe_id") val fromRecipeId: Int? = null,
    @SerialName("recipe_id") val recipeId: Int? = null,
    @SerialName("from_list_id") val fromListId: Int? = null,
    @SerialName("product_list_id") val productListId: Int? = null,
    @SerialName("from_recipe_portions") val fromRecipePortions: Int? = null,
    @SerialName("from_recipe_quantity_used") val fromRecipeQuantityUsed: Int? = null,
    @SerialName("from_source_name") val fromSourceName: String? = null,
    @SerialName("tracking_location") val trackingLocation: String? = null,
    @SerialName("tracking_location_detail") val trackingLocationDetail: String? = null,
    @SerialName("tracking_list_name") val trackingListName: String? = null,
    @SerialName("tracking_location_id") val trackingLocationId: Long? = null,
    @SerialName("tracking_location_type") val trackingLocationType: String? = null,
    @SerialName("tracking_model_valiant") val trackingModelVariant: String? = null,
    @SerialName("tracking_model_version") val trackingModelVersion: String? = null,
    @SerialName("tracking_model_timestamp") val trackingModelTimestamp: String? = null,
    @SerialName("tracking_prediction_version") val trackingPredictionVersion: String? = null,
    @SerialName("tracking_prediction_timestamp") val trackingPredictionTimestamp: String? = null,
    @SerialName("tracking_builder_session_uuid") val trackingBuilderSessionUUID: String? = null,
    @SerialName("from_search_query") val fromSearchQuery: String? = null,
    @SerialName("from_list_item_position") val fromSearchResultPosition: Int? = null,
    @SerialName("tracking_source_uuid") val trackingSourceUUID: String? = null,
    @SerialName("productPrice") val productPrice: Double = 0.0,
    @SerialName("currency") val currency: String = "",
    @SerialName("productName") val productName: String = "",
) {
    // Reads through to productID; setting it updates both productID and the serialized field.
    var productId: Int = 0
        get() = productID ?: 0
        set(value) {
            // Writing the nullable property means the getter afterwards returns this value instead
            // of falling back to 0. For example, when productID was null, productId reads 0; after
            // setting 5, it reads 5.
            productID = value
            // The getter never reads this backing field. It is kept in step only so that
            // serializing the class writes the same ID under the body property's name.
            field = value
        }
}
