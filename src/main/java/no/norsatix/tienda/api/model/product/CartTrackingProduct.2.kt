package no.norsatix.tienda.api.model.product

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload can carry any subset of tracking data. With
 * kotlinx.serialization, defaults are left out of the output unless encodeDefaults is set, and
 * missing keys decode to null.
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
