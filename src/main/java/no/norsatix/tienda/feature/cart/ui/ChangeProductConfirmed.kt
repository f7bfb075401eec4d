/*
 * Carries the id of the replaced product, an optional recipe or list id, and the replacement
 * ProductDto.
 */
package no.norsatix.tienda.feature.cart.ui

import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.api.model.product.ProductDto

data class ChangeProductConfirmed(
    val productIdChangedFrom: Int,
    val recipeId: Int? = null,
    val listId: Int? = null,
    val productChangedTo: ProductDto,
) : UiEvent
