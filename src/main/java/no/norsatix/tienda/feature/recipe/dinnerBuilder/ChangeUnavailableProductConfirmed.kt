/*
 * Event holding the product id to change from and the ProductDto to change to.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder

import com.belretec.messenger.support.AssortmentEvent

import no.norsatix.tienda.api.model.product.ProductDto

data class ChangeUnavailableProductConfirmed(
    val productIdChangedFrom: Int,
    val productChangedTo: ProductDto,
) : AssortmentEvent
