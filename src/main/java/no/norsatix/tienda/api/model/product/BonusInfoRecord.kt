/*
 * Carries an optional pill text, read from the pill_text key and null when that key is absent.
 */
package no.norsatix.tienda.api.model.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BonusInfoRecord(
    @SerialName("pill_text")
    val pillText: String? = null,
)
