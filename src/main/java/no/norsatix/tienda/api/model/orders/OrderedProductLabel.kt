package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.Serializable

/**
 * A label on an ordered product, e.g. replaced or not delivered.
 */
@Serializable
data class OrderedProductLabel(
    val title: String,
    val type: LabelType = LabelType.UNKNOWN,
)
