/*
 * Models a tracking-properties JSON object for kotlinx.serialization, mapping its snake_case keys
 * to camelCase properties.
 */
package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload that leaves out any key still decodes. Location
 * and list IDs are numeric, while model and prediction timestamps stay plain strings. The click
 * event and banner properties are nested objects.
 */
@Serializable
data class TrackingPropertiesDto(
    val location: String? = null,
    @SerialName("location_detail") val locationDetail: String? = null,
    @SerialName("list_name") val listName: String? = null,
    @SerialName("list_id") val listId: Int? = null,
    @SerialName("location_id") val locationId: Long? = null,
    @SerialName("location_type") val locationType: String? = null,
    @SerialName("model_variant") val modelVariant: String? = null,
    @SerialName("model_version") val modelVersion: String? = null,
    @SerialName("model_timestamp") val modelTimestamp: String? = null,
    @SerialName("prediction_version") val predictionVersion: String? = null,
    @SerialName("prediction_timestamp") val predictionTimestamp: String? = null,
    @SerialName("click_event") val clickEvent: ClickEventDto? = null,
    @SerialName("banner_properties") val bannerProperties: BannerPropertiesDto? = null,
)
