/*
 * Holds promotion text for display; only the title and the API display style are required.
 */
package no.norsatix.tienda.core.ui.model.blocks

import no.norsatix.tienda.api.model.product.DisplayStyleDto

data class PromotionUi(
    val name: String? = null,
    val title: String,
    val descriptionShort: String? = null,
    val accessibilityText: String? = null,
    val style: DisplayStyleDto,
)
