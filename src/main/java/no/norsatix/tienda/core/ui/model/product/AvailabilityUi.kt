/*
 * Models a product's availability for the UI as either available or not available, both
 * serializable with kotlinx.serialization, and derives flags from which case holds.
 */
package no.norsatix.tienda.core.ui.model.product

import kotlinx.serialization.Serializable

@Serializable
sealed class AvailabilityUi {
    abstract val availabilityText: String?

    @Serializable
    data class AvailableUi(
        override val availabilityText: String?,
        private val availabilityCode: String? = null,
    ) : AvailabilityUi()

    @Serializable
    data class NotAvailableUi(
        override val availabilityText: String,
        val notSoldToUser: Boolean,
        val availabilityCode: String? = null,
    ) : AvailabilityUi()

    val isAvailable get() = this is AvailableUi
    /**
     * An AvailableUi is never partially available, so this and isAvailable are never both true.
     */
    val isPartiallyAvailable get() = this is NotAvailableUi && !notSoldToUser
}
