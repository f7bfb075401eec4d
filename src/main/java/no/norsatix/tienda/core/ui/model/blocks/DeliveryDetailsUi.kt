/*
 * Groups a delivery address with doorstep delivery details, which may be absent.
 */
package no.norsatix.tienda.core.ui.model.blocks

data class DeliveryDetailsUi(
    val address: TrackerAddressUi,
    val doorstepDelivery: TrackerDoorstepDeliveryUi?
)
