/*
 * A complaint reason's numeric code and label, with its image requirement and text prompt status.
 */
package no.norsatix.tienda.feature.orderDetails.model

data class ComplaintReason(
    val value: Int,
    val label: String,
    val imageRequirement: Requirement,
    val textPromptStatus: TextPromptStatus
)
