/*
 * Converts a checkout recommendations response into the UI model. It combines the payload's title
 * and mapped list items with the cart's formatted total price.
 */
package no.norsatix.tienda.data.usecase.checkout

import no.norsatix.tienda.api.model.cart.CartDto
import no.norsatix.tienda.api.model.checkout.CheckoutResponseDto
import no.norsatix.tienda.core.common.ui.util.formatter.PriceFormatter
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.mapper.map
import no.norsatix.tienda.data.repository.cart.CartData
import no.norsatix.tienda.feature.checkout.CheckoutRecommendationsUiModel

/**
 * A missing title or a null cart gives an empty string. List items are built from the payload
 * using the derived cart data rather than the raw cart.
 */
suspend fun CheckoutResponseDto.CheckoutRecommendationsDto.map(
    deeplinkService: DeepLinker,
    resourceHelper: ResourceHelper,
    cartDto: CartDto?,
    cartData: CartData
) = CheckoutRecommendationsUiModel(
    title = this.payload.title ?: "",
    listItems = payload.map(deeplinkService, resourceHelper, cartData),
    priceText = cartDto?.let { PriceFormatter.getPrice(it.totalGrossAmount, it.currencyCode) }
        ?: ""
)
