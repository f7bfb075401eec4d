/*
 * Holds doorstep delivery text and icon, with a flag saying whether doorstep delivery applies.
 */
package no.norsatix.tienda.core.ui.model.blocks

data class TrackerDoorstepDeliveryUi(
    val text: String,
    val icon: BlockIconUi,
    val isDoorstepDelivery: Boolean
)
