/*
 * Names the three summary group sections used when decoding cart summaries from JSON.
 */
package no.norsatix.tienda.api.model.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SummaryGroupSection {
    /**
     * Wire values carry the SummaryGroupSectionEnum prefix, so bare SUBTOTAL text won't decode.
     */
    @SerialName("SummaryGroupSectionEnum.SUBTOTAL") SUBTOTAL,
    @SerialName("SummaryGroupSectionEnum.EXTRA_MANIPULATORS") EXTRA_MANIPULATORS,
    @SerialName("SummaryGroupSectionEnum.TOTAL") TOTAL,
}
