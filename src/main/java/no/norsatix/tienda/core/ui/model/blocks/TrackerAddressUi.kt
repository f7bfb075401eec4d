/*
 * Holds address text together with the block icon that goes with it.
 */
package no.norsatix.tienda.core.ui.model.blocks

data class TrackerAddressUi(
    val text: String,
    val icon: BlockIconUi
)
