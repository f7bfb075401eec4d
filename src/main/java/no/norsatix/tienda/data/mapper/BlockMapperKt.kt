package no.norsatix.tienda.data.mapper

import no.norsatix.tienda.api.mapParallel
import no.norsatix.tienda.api.model.blocks.BlockDocumentDto
import no.norsatix.tienda.api.model.blocks.BlockItemDto
import no.norsatix.tienda.core.common.ui.extensions.isHorizontal
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.data.repository.cart.CartData
import com.belretec.messenger.support.Oo2

/**
 * Each block type has its own branch, so the size of this when is what trips the complexity rule.
 */
@Suppress("CyclomaticComplexMethod")
suspend fun BlockDocumentDto.map(
    deepLinkService: DeepLinker,
    resourceHelper: ResourceHelper,
    cartData: CartData = CartData.empty()
): List<BlockItemUi> {
    // A null blocks list, or a null result from mapParallel, gives an empty list rather than null.
    // Each block maps to a list of UI items, and the lists are flattened in block order.
    return blocks?.mapParallel(
            transform = { item, columnIndex ->
                when (item) {
                    is BlockItemDto.AlertDto -> listOf(item.mapAlert(deepLinkService))
                    is BlockItemDto.BannerCarouselDto -> item.mapBannerList(deepLinkService)
                    is BlockItemDto.FlexibleGrid -> item.map(deepLinkService)
                    is BlockItemDto.BannerDto -> listOf(
                        item.mapBanner(
                            deepLinkService = deepLinkService,
                            trackingProperties = item.trackingProperties
                        ))
                    is BlockItemDto.ButtonDto -> item.mapButtonComponent(deepLinkService)
                    is BlockItemDto.CategoryBannerDto -> listOf(item.mapCategoryBanner(deepLinkService))
                    is BlockItemDto.ConfirmedSelectionDto -> item.mapConfirmedSelection(deepLinkService)
                    is BlockItemDto.HeaderDto -> item.mapHeader(deepLinkService)
                    is BlockItemDto.InfoActionDto -> item.mapInfoAction(deepLinkService)
                    is BlockItemDto.LandingPageDto -> item.mapLandingPage(deepLinkService)
                    is BlockItemDto.ListBlock, is BlockItemDto.LinkListDto, is BlockItemDto.ListDto -> {
                        // The order of these branches matters. A horizontal ListDto takes the
                        // horizontal mapper even when its id is "featured-product-list", so the id
                        // check only sees the other list types and vertical ListDto items.
                        when {
                            // The last argument, like dropShadow in the branches below, is true
                            // only for the block at index 0, so only the first block gets that
                            // treatment.
                            item is BlockItemDto.ListDto && item.isHorizontal ->
                                item.mapHorizontalListBlockUi(
                                    cartData,
                                    deepLinkService,
                                    resourceHelper,
                                    columnIndex == 0
                                )
                            // This is matched by id, not by type, so a list only renders as
                            // featured products when the backend sends exactly this id. The ""
                            // fallback below cannot be reached here because the id is already
                            // known to be non-null.
                            item.id == "featured-product-list" -> {
                                (item as BlockItemDto.ListBlock).mapFeaturedProductLists(
                                    item.id ?: "",
                                    deepLinkService,
                                    resourceHelper,
                                    columnIndex == 0,
                                    cartData.cartQuantity
                                )
                            }
                            else -> (item as BlockItemDto.ListBlock).mapListNew(
                                item.id ?: "",
                                cartData,
                                deepLinkService,
                                resourceHelper,
                                dropShadow = columnIndex == 0
                            )
                        }
                    }
                    is BlockItemDto.OrderTrackerCardDto -> item.mapOrderTrackerCard(
                        deepLinkService,
                        resourceHelper
                    )
                    is BlockItemDto.RecipeSuggestionDto -> item.mapRecipeSuggestion(resourceHelper)
                    is BlockItemDto.TipItemDto -> item.mapTip(deepLinkService)
                    is BlockItemDto.ChipGroupDto -> item.mapChips(deepLinkService)
                    is BlockItemDto.OrganicIdDto -> item.mapOrganicId()
                    is BlockItemDto.CampaignPageHeaderDto -> item.mapCampaignHeader()
                    is BlockItemDto.SeparatorImageDto -> item.mapSeparatorImage()
                    is BlockItemDto.ProductGridDto -> item.mapProductGrid(cartData)
                    is BlockItemDto.InjectedHTMLDto -> item.mapHtml()
                    is BlockItemDto.CampaignVideoDto -> item.mapCampaignVideo()
                    is BlockItemDto.ArticleTextDto -> item.mapArticleText()
                    is BlockItemDto.StaplesDto -> item.mapStaples(
                        deepLinkService,
                        cartData,
                        resourceHelper
                    )
                    is BlockItemDto.DiscoverCategoriesDto -> item.mapCategories(deepLinkService)
                    is BlockItemDto.RowCarouselBlockDto -> item.mapToUi(
                        deepLinkService, cartData
                    )
                    is BlockItemDto.SlotSelectorDto -> item.mapSlotSelector(deepLinkService)
                    is BlockItemDto.InfoModalSectionDto -> item.mapInfoModalSection(deepLinkService)
                    is BlockItemDto.GenericTextDto -> listOf(item.mapGenericText())
                    is BlockItemDto.HorizontalProductLists -> item.map(
                        deepLinkService,
                        resourceHelper,
                        cartData.cartQuantity
                    )
                    is BlockItemDto.OrderGridDto -> item.map(deepLinkService)
                    is BlockItemDto.ShowAssortmentDto -> listOf(item.map(deepLinkService))
                    is BlockItemDto.OrderTrackerDto -> listOf(item.map(resourceHelper, deepLinkService))
                    is BlockItemDto.UnknownDto -> listOf()
                }
            },
            mapError = {
                Oo2.a.e(Exception("Failed to map block: ${it.id}"))
                null
            }
        )?.flatten() ?: emptyList()
}
