/*
 * A UI model holding a description, optional conditions and a required progress bar.
 */
package no.norsatix.tienda.feature.cart.model

data class FeeProgressBarUi(
    val description: String,
    val conditions: ConditionsUi? = null,
    val progressBar: ProgressBarUi
)
