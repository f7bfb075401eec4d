/*
 * Serializable promotion bubble with required text and color; declared open, so it can be
 * subclassed.
 */
package no.norsatix.tienda.api.model.product

import kotlinx.serialization.Serializable

@Serializable
open class PromotionBubbleDto(
    val text: String,
    val color: String,
)
