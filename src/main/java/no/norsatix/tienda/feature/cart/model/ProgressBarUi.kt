/*
 * Progress bar state made of a fill percentage, the current step index and the total number of
 * steps.
 */
package no.norsatix.tienda.feature.cart.model

data class ProgressBarUi(
    val percentage: Float,
    val currentStepIndex: Int,
    val totalNumberOfSteps: Int
)
