/*
 * Groups a mixed search result DTO with cart state, resource and deep link helpers, query text and
 * amount type into one immutable value visible only inside its module.
 */
package no.norsatix.tienda.feature.search

import no.norsatix.tienda.analytics.events.context.DinnerListContext
import no.norsatix.tienda.api.model.search.SearchResult
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType
import no.norsatix.tienda.data.repository.cart.CartData

internal data class MapMixedData(
    val dto: SearchResult.SearchResultMixedDto,
    val cartData: CartData,
    val resourceHelper: ResourceHelper,
    val deepLinkService: DeepLinker,
    val query: String,
    val amountType: ProductAmountType,
    val dinnerListContext: DinnerListContext?,
)
