/*
 * Ready-to-show header strings, with addedToCart picking the cart button and isPromoted showing
 * the chip.
 */
package no.norsatix.tienda.feature.commerciallist.model

data class CommercialListHeader(
    val title: String,
    val description: String?,
    val totalItemsText: String,
    val totalPrice: String,
    val addedToCart: Boolean,
    val isPromoted: Boolean
)
