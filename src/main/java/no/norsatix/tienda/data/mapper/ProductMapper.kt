/*
 * Builds the cart-add request for a product from its price, currency, name and tracking data. The
 * arguments and the product's cartTrackingProduct are merged field by field, but the list ids and
 * the other tracking fields take them in opposite order of precedence.
 */
package no.norsatix.tienda.data.mapper

import no.norsatix.tienda.api.model.cart.CartItemToAddDto
import no.norsatix.tienda.api.model.product.ProductDto

fun ProductDto.createCartItemToAdd(
    location: String? = null,
    listName: String? = null,
    locationId: Long? = null,
    locationType: String? = null,
    modelVariant: String? = null,
    fromSourceName: String? = null,
    modelVersion: String? = null,
    modelTimestamp: String? = null,
    predictionVersion: String? = null,
    predictionTimestamp: String? = null,
    recipeId: Int? = null,
    listId: Int? = null
): CartItemToAddDto {
    // Recipe and list ids prefer the product's own tracking, so recipeId 5 with fromListRecipeId 9
    // gives 9. Every other tracking field prefers the argument, so location "home" beats
    // trackingLocation "search". A field ends up null only when both sources are null.
    return CartItemToAddDto(
        productID = productId,
        fromRecipeId = cartTrackingProduct?.fromListRecipeId ?: recipeId,
        fromListId = cartTrackingProduct?.fromListId ?: listId,
        productPrice = grossPrice,
        currency = currencyCode,
        fromSourceName = fromSourceName ?: cartTrackingProduct?.fromSourceName,
        trackingLocation = location ?: cartTrackingProduct?.trackingLocation,
        trackingListName = listName ?: cartTrackingProduct?.trackingListName,
        trackingLocationId = locationId ?: cartTrackingProduct?.trackingLocationId,
        trackingLocationType = locationType ?: cartTrackingProduct?.trackingLocationType,
        trackingModelVariant = modelVariant ?: cartTrackingProduct?.trackingModelVariant,
        trackingModelVersion = modelVersion ?: cartTrackingProduct?.trackingModelVersion,
        trackingModelTimestamp = modelTimestamp ?: cartTrackingProduct?.trackingModelTimestamp,
        trackingPredictionVersion = predictionVersion ?: cartTrackingProduct?.trackingPredictionVersion,
        trackingPredictionTimestamp = predictionTimestamp ?: cartTrackingProduct?.trackingPredictionTimestamp,
        productName = name
    )
}
