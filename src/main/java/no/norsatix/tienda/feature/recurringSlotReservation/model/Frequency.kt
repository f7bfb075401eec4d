/*
 * Lists delivery frequencies, each with an integer code; title resolves the localized label, and
 * fromInt maps a stored code back to its entry or returns null when no entry has that code.
 */
package no.norsatix.tienda.feature.recurringSlotReservation.model

import no.norsatix.tienda.R
import no.norsatix.tienda.core.helper.ResourceHelper

enum class Frequency(val value: Int) {
    WEEKLY(1);

    fun title(resourceHelper: ResourceHelper): String {
        return when(this) {
            WEEKLY -> resourceHelper.getString(R.string.recurring_delivery_set_up_wizard_weekly_frequency_option)
        }
    }

    companion object {

        fun fromInt(value: Int): Frequency? {
            return Frequency.entries.find { it.value == value }
        }
    }
}
