/*
 * Builds the ordered list of UI items for a previous-order screen from a UseLastOrderRecord.
 * mapLastOrder adds items in this order: an order-again block, then a divider and an accordion for
 * each product-group type that has items, then a footer of next-action buttons. The order-again
 * block's add-to-cart button is restyled from the cart-loading and added-to-cart flags.
 * mapGroupedContent and mapProduct turn product groups into titled sections and product-list
 * items, tagging each product list with tracking properties from the location context. Each
 * section's expanded state is read from a map keyed by the section title.
 */
package no.norsatix.tienda.data.usecase.lastorder

import com.belretec.messenger.support.SpacingScale

import kotlinx.collections.immutable.toImmutableList

import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.events.context.LocationContext
import no.norsatix.tienda.analytics.events.model.LastOrderNextItemEventData
import no.norsatix.tienda.api.model.blocks.TrackingPropertiesDto
import no.norsatix.tienda.api.model.orders.UseLastOrderRecord
import no.norsatix.tienda.api.model.product.ProductDto
import no.norsatix.tienda.app.navigation.model.ResolveDto
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KAccordionItem
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KAccordionVariant
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonState
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.deeplink.model.DeeplinkPath
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.SpacerItem
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi
import no.norsatix.tienda.data.mapper.mapButton
import no.norsatix.tienda.data.mapper.ProductsListUiMapper
import no.norsatix.tienda.data.repository.cart.CartData
import no.norsatix.tienda.feature.lastorder.model.LastOrderUiModel

@Suppress("LongParameterList")
suspend fun UseLastOrderRecord.mapLastOrder(
    orderNumber: String,
    isCartLoading: Boolean,
    addedOrderToCart: Boolean,
    cartData: CartData,
    accordionStates: Map<String, Boolean>,
    resourceHelper: ResourceHelper,
    deepLinkService: DeepLinker,
    locationContext: LocationContext,
): List<GenericListItem> {
    // Items are appended in display order, so the order-again block always comes first and the
    // footer always comes last.
    val contents = mutableListOf<GenericListItem>()

    // This local shadows the record's property. Every group of the same type merges into one
    // section. groupBy keeps the order in which each type first appears, so sections follow that
    // order.
    val productGroups = productGroups.groupBy { it.type }

    // Loading is checked first, so when both isCartLoading and addedOrderToCart are true the state
    // is Loading, not Added.
    val addingState = when {
        isCartLoading -> LastOrderUiModel.OrderAgain.AddingState.Loading
        addedOrderToCart -> LastOrderUiModel.OrderAgain.AddingState.Added
        else -> LastOrderUiModel.OrderAgain.AddingState.None
    }

    val summary = summary
    // Only an ActionButton result is restyled below; any other button kind passes through to the
    // order-again block unchanged.
    var addToCartButton = addToCart.mapButton(summary, deepLinkService)
    if (addToCartButton is BlockButtonUi.ActionButton) {
        // Loading gives LOADING state with the cart icon. Added gives DEFAULT state, the check
        // icon and the added-to-cart title. None keeps the mapped title with the cart icon.
        addToCartButton = addToCartButton.copy(
            state = when (addingState) {
                LastOrderUiModel.OrderAgain.AddingState.Loading -> KButtonState.LOADING
                else -> KButtonState.DEFAULT
            },
            leadingIcon = ImageUi.VectorResource(
                id =
                    when (addingState) {
                        LastOrderUiModel.OrderAgain.AddingState.Added -> R.drawable.ic_check_24
                        LastOrderUiModel.OrderAgain.AddingState.Loading,
                        LastOrderUiModel.OrderAgain.AddingState.None,
                        -> R.drawable.ic_cart_add_24
                    },
            ),
            title =
                if (addingState == LastOrderUiModel.OrderAgain.AddingState.Added) {
                    resourceHelper.getString(R.string.orders_previous_order_added_to_cart_cta)
                } else {
                    addToCartButton.title
                },
        )
    }

    contents.add(
        LastOrderUiModel.OrderAgain(
            orderNumber = orderNumber,
            title = summary,
            button = addToCartButton,
        ),
    )

    // Each group becomes a pair of its mapped items and its type, so the loop below can look up
    // the title and icon. Unknown maps to null. Category flattens every group's products into one
    // list with leading spacing and no list name. List and Recipe keep a title for each group.
    val groupedContents = productGroups.map { map ->
        when (map.key) {
            UseLastOrderRecord.Type.Unknown -> null
            UseLastOrderRecord.Type.List -> mapGroupedContent(
                map.value,
                map.key,
                cartData,
                locationContext,
            )

            UseLastOrderRecord.Type.Category -> mapProduct(
                products = map.value.flatMap { it.products },
                useStartSpacing = true,
                cartData = cartData,
                listName = null,
                locationContext = locationContext,
            )

            UseLastOrderRecord.Type.Recipe -> mapGroupedContent(
                map.value,
                map.key,
                cartData,
                locationContext,
            )
        } to map.key
    }

    // The index runs over all groups, including Unknown and empty ones that produce no section.
    // The spacer decision is therefore made against the full group list, not the visible sections.
    groupedContents.forEachIndexed { index, (items, type) ->
        // The last group gets no trailing spacer
        val spacer = if (index == groupedContents.lastIndex) {
            emptyList()
        } else {
            listOf(SpacerItem(SpacingScale.h))
        }

        // Null (Unknown) or empty results add nothing, not even a divider.
        if (items != null && items.isNotEmpty()) {
            // The !! relies on type being a key of productGroups. The section title is the
            // typeTitle of the first group of that type.
            val title = productGroups[type]!!.first().typeTitle
            contents.add(LastOrderUiModel.Divider)
            contents.add(
                KAccordionItem(
                    variant = KAccordionVariant.WithLeadingIcon(
                        icon = ImageUi.VectorResource(
                            id =
                                when (type) {
                                    UseLastOrderRecord.Type.Category -> R.drawable.ic_categories_24
                                    UseLastOrderRecord.Type.Recipe -> R.drawable.ic_recipes_24
                                    UseLastOrderRecord.Type.Unknown, UseLastOrderRecord.Type.List -> R.drawable.ic_basket_24
                                },
                        ),
                    ),
                    title = title,
                    isExpanded = accordionStates.getOrDefault(key = title, defaultValue = true),
                    content = (items + spacer).toImmutableList(),
                ),
            )
        }
    }

    // mapNotNull drops any action whose mapped button is not an ActionButton, so the footer may
    // hold fewer buttons than nextActionsButtons.
    val nextActions = nextActionsButtons.mapNotNull { action ->
        val title = action.title
        // The tracking event is picked from the resolved page type. For GENERIC_BLOCKS, an event
        // is sent only when the page is a CategoryDto with that exact path. Every other case gets
        // no event data.
        val trackingProperty =
            when (action.target.resolvedPage?.type) {
                DeeplinkPath.RECIPE -> LastOrderNextItemEventData("click_recipes", locationContext)
                DeeplinkPath.PRODUCTS -> LastOrderNextItemEventData("click_categories", locationContext)
                DeeplinkPath.GENERIC_BLOCKS -> {
                    if ((action.target.resolvedPage as? ResolveDto.CategoryDto)?.path == "app-products-discounted") {
                        LastOrderNextItemEventData("click_offers", locationContext)
                    } else {
                        null
                    }
                }

                else -> null
            }
        action.mapButton(
            id = title,
            deepLinkService = deepLinkService,
            clickEventData = trackingProperty,
        ) as? BlockButtonUi.ActionButton
    }

    contents.add(
        LastOrderUiModel.Footer(
            title = nextActionsDescription,
            actions = nextActions,
        ),
    )

    return contents
}

/**
 * Each group yields spacer e, its title, spacer c, then the one or two items from mapProduct. For
 * example, two groups give 2 × (3 + 1) = 8 items. The list name is "Recipe" or "Product List" by
 * type, and null for any other type.
 */
private fun mapGroupedContent(
    groups: List<UseLastOrderRecord.OrderedProductsGroup>,
    type: UseLastOrderRecord.Type,
    cartData: CartData,
    locationContext: LocationContext,
): List<GenericListItem> {
    val content = mutableListOf<GenericListItem>()
    @Suppress("LoopWithTooManyJumpStatements")
    for (group in groups) {
        content.addAll(
            listOf(
                SpacerItem(SpacingScale.e),
                LastOrderUiModel.GroupTitle(
                    title = group.name,
                ),
                SpacerItem(SpacingScale.c),
            ) + mapProduct(
                products = group.products,
                useStartSpacing = false,
                cartData = cartData,
                listName = when (type) {
                    UseLastOrderRecord.Type.Recipe -> "Recipe"
                    UseLastOrderRecord.Type.List -> "Product List"
                    else -> null
                },
                locationContext = locationContext,
            ).toImmutableList(),
        )
    }

    return content
}

/**
 * Returns one or two items: an optional leading spacer, then a single GroupContent that wraps all
 * the given products. The tracking properties combine the location context fields with listName,
 * which is null for Category sections.
 */
@Suppress("LongParameterList")
private fun mapProduct(
    products: List<ProductDto>,
    useStartSpacing: Boolean,
    cartData: CartData,
    listName: String?,
    locationContext: LocationContext,
) = mutableListOf<GenericListItem>().apply {
    if (useStartSpacing) {
        add(SpacerItem(SpacingScale.e))
    }

    add(
        LastOrderUiModel.GroupContent(
            items = ProductsListUiMapper.map(
                productsList = products,
                trackingPropertiesDto = TrackingPropertiesDto(
                    location = locationContext.locationName,
                    locationType = locationContext.locationType,
                    listName = listName,
                    locationDetail = locationContext.locationDetailName,
                    locationId = locationContext.locationId,
                ),
                cartData = cartData,
            ).toImmutableList(),
        ),
    )
}
