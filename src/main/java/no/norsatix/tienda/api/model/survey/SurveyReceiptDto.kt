/*
 * Serializable survey receipt; every field is nullable and defaults to null.
 */
package no.norsatix.tienda.api.model.survey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SurveyReceiptDto(
    val text: String? = null,
    @SerialName("icon_url") val iconUrl: String? = null,
    @SerialName("should_trigger_review_request") val shouldTriggerReviewRequest: Boolean? = null,
    val button: SurveyReceiptButtonDto? = null,
)
