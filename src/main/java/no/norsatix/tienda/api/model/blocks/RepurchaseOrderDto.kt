/*
 * Holds a repurchase-order block decoded by kotlinx.serialization. The JSON keys order_number and
 * tracking_properties are renamed to camelCase properties. Fields that default to null may be left
 * out of the input, but id, title, orderNumber and button must be present.
 */
package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.CardDto
import no.norsatix.tienda.api.model.categories.ImageDictWithUrlDto

@Serializable
data class RepurchaseOrderDto(
    val id: String,
    val title: String,
    val description: String? = null,
    @SerialName("order_number")
    val orderNumber: String,
    val button: BlockButtonDto,
    val images: List<ImageDictWithUrlDto>? = null,
    val card: CardDto? = null,
    @SerialName("tracking_properties")
    val trackingProperties: TrackingPropertiesDto? = null,
)
