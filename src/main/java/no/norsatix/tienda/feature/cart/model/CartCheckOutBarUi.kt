/*
 * Holds the checkout bar's price text, plus an optional fee progress bar that is absent by
 * default.
 */
package no.norsatix.tienda.feature.cart.model

data class CartCheckOutBarUi(
    val priceText: String,
    val feeProgressBar: FeeProgressBarUi? = null
)
