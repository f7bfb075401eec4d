package no.norsatix.tienda.api.model.product

import no.norsatix.tienda.api.model.cart.CartItemToAddDto

/**
 * Copies every from/tracking field of this product into the add-to-cart DTO and takes id,
 * quantity, price, currency, name, list and recipe ids from the caller. id may be null and is
 * passed on as given. Omitted name and currency become empty strings, and an omitted price becomes
 * 0.0.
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
    fromListRecipeId = fromListRecipeId,
    recipeID = recipeId,
    fromListID = fromListId,
    productListID = productListId,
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
    price = price,
    currency = currency,
    name = name
)
