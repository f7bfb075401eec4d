/*
 * A plain pair of title and description text, both required.
 */
package no.norsatix.tienda.feature.cart.model

data class ConditionsUi(
    val title: String,
    val description: String
)
