/*
 * Holds tracking data describing where a cart addition came from (recipe, list, search, location,
 * model and session values) and turns it into a CartItemToAddDto. The caller supplies product id,
 * quantity, price, name, currency, productListId and recipeId, while the tracking values come from
 * the receiver.
 */
package no.norsatix.tienda.api.model.product

import no.norsatix.tienda.api.model.cart.CartItemToAddDto
import kotlinx.serialization.Serializable

/**
 * The receiver's fromListRecipeId fills fromRecipeId, and the recipeId argument fills recipeId
 * separately. When omitted, price becomes 0.0 and name and currency become empty strings.
 */
fun CartTrackingProduct.toDto(
    id: Int?,
    name: String = "",
    price: Double = 0.0,
    currency: String = "",
    quantity: Int,
    productListId: Int? = null,
    recipeId: Int? = null,
) = CartItemToAddDto(
    id,
    quantity = quantity,
    fromRecipeId = fromListRecipeId,
    recipeId = recipeId,
    fromListId = fromListId,
    productListId = productListId,
    fromRecipePortions = fromRecipePortions,
    fromRecipeQuantityUsed = fromRecipeQuantityUsed,
    fromSourceName = fromSourceName,
    trackingLocation = trackingLocation,
    trackingLocationDetail = trackingLocationDetail,
    trackingListName = trackingListName,
    trackingLocationId = trackingLocationId,
    trackingLocationType = trackingLocationType,
    trackingModelVariant = trackingModelVariant,
    trackingModelVersion = trackingModelVersion,
    trackingModelTimestamp = trackingModelTimestamp,
    trackingPredictionVersion = trackingPredictionVersion,
    trackingBuilderSessionUUID = trackingBuilderSessionUUID,
    fromSearchQuery = fromSearchQuery,
    fromSearchResultPosition = fromSearchResultPosition,
    trackingSourceUUID = trackingSourceUUID,
    productPrice = price,
    currency = currency,
    productName = name
)

/**
 * Every field is nullable and defaults to null, so an empty JSON object decodes to an instance
 * with no tracking data, and toDto then forwards those nulls.
 */
@Serializable
data class CartTrackingProduct(
    val fromListRecipeId: Int? = null,
    val fromListId: Int? = null,
    val fromSourceName: String? = null,
    val fromSearchQuery: String? = null,
    val fromRecipePortions: Int? = null,
    val fromSearchResultPosition: Int? = null,
    val fromRecipeQuantityUsed: Int? = null,
    val trackingLocation: String? = null,
    val trackingListName: String? = null,
    val trackingLocationDetail: String? = null,
    val trackingLocationId: Long? = null,
    val trackingLocationType: String? = null,
    val trackingModelVariant: String? = null,
    val trackingModelVersion: String? = null,
    val trackingModelTimestamp: String? = null,
    val trackingPredictionVersion: String? = null,
    val trackingPredictionTimestamp: String? = null,
    val trackingBuilderSessionUUID: String? = null,
    val trackingSourceUUID: String? = null,
)
