/*
 * Groups the four texts shown for one text prompt.
 */
package no.norsatix.tienda.feature.orderDetails.model

data class TextPrompt(
    val title: String,
    val helpText: String,
    val placeholder: String,
    val missingValidationError: String,
)
