/*
 * Turns an ordered list of UI blocks into entries of a lazy list. blockList walks the blocks once
 * and emits one keyed item per block, drawing it with the composable that matches its type. After
 * every block except the last it emits an unkeyed separator item, whose content BlockDivider
 * chooses from that block and the one after it. Product and product-list rows also look at their
 * neighbours to pick first/last shapes and padding, so grouping depends on the order of the
 * blocks. Every callback from every cell is routed into the single onEvent passed in.
 */
package no.norsatix.tienda.core.ui.block.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.belretec.messenger.support.Spacing
import com.belretec.messenger.support.UiEvent
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.ChipGroup
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KAccordion
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KAccordionItem
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KAccordionVariant
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KBanner
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCallOut
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTip
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.listitem.CellKListItem
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.getListItemBackgroundShape
import no.norsatix.tienda.core.common.ui.extensions.underCondition
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.block.compose.ordertracker.OrderTrackerCard
import no.norsatix.tienda.core.ui.block.compose.ordertracker.OrderTrackerCardV3
import no.norsatix.tienda.core.ui.cell.compose.CampaignHeaderImage
import no.norsatix.tienda.core.ui.cell.compose.CellHtmlContentWebView
import no.norsatix.tienda.core.ui.cell.compose.CellLoadMore
import no.norsatix.tienda.core.ui.cell.compose.CellOrganicId
import no.norsatix.tienda.core.ui.cell.compose.CellProductCategory
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.core.ui.cell.compose.ProductRowShadowWrapper
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.blocks.GenericTextUiItem
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi
import no.norsatix.tienda.feature.home.ui.cell.CellDiscoverCategories
import no.norsatix.tienda.feature.home.ui.cell.CellRepurchaseOrder
import no.norsatix.tienda.feature.shoplist.cell.CellFeaturedLists
import no.norsatix.tienda.feature.slotpicker.AccordionContent
import no.norsatix.tienda.feature.slotpicker.CellSlotPickerEntryPoint
import no.norsatix.tienda.feature.slotpicker.InfoRow

// Separator placed between two consecutive blocks, depending on their kinds.
@Composable
private fun BlockDivider(
    blocks: ImmutableList<BlockItemUi>,
    index: Int,
) {
    // Despite its name, prev is the block at index itself, not the one before it; next is the
    // block that follows. getOrNull returns null past either end, and null fails every type check
    // below, so nothing is drawn there.
    val prev = blocks.getOrNull(index)
    val next = blocks.getOrNull(index + 1)

    // Runs of products, or runs of shop lists, get a hairline between rows. Modifiers apply in
    // order: primary background over the full width, then an inset of Spacing.medium, then the
    // secondary background inside that inset, then a start inset of Spacing.large for the line.
    // The secondary strip then lines up with the rows, which are padded horizontally by
    // Spacing.medium.
    if (
        (prev is BlockItemUi.ProductUi && next is BlockItemUi.ProductUi) ||
        (prev is BlockItemUi.ProductListUi && next is BlockItemUi.ProductListUi)
    ) {
        KDivider(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = TiendaTheme.semanticColors.background.primary)
                .padding(horizontal = Spacing.medium)
                .background(color = TiendaTheme.semanticColors.background.secondary)
                .padding(start = Spacing.large),
        )
    }

    // A carousel directly followed by a product gets vertical breathing room instead of a line.
    if (prev is BlockItemUi.RowCarouselUiItem && next is BlockItemUi.ProductUi) {
        CellSpacer(height = Spacing.large)
    }

    val backgroundColor = TiendaTheme.semanticColors.background.primary
    // This is the same element as prev, read again for the type match below.
    val blockUi = blocks.getOrNull(index)
    // Only two runs of the same kind get this full-width, start-inset divider: linked items
    // followed by linked items, and categories followed by categories. Any other pair yields false
    // and draws nothing.
    val needsDivider = when (blockUi) {
        is LinkedListItemUi -> next is LinkedListItemUi
        is BlockItemUi.CategoryUi -> next is BlockItemUi.CategoryUi
        else -> false
    }
    if (needsDivider) {
        KDivider(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = backgroundColor)
                .padding(start = Spacing.large),
        )
    }
}

/**
 * This is an extension on LazyListScope, so it is called from a lazy column's content lambda and
 * adds entries rather than composing directly. Compose requires keys in one lazy list to be
 * unique, so itemId values must not repeat across blocks. isLargeScreen is read only by the
 * flexible grid, and blockContext only chooses the list header style.
 */
fun LazyListScope.blockList(
    blocks: ImmutableList<BlockItemUi>,
    blockContext: BlockContext,
    resourceHelper: ResourceHelper,
    imageLoader: ImageLoader,
    analyticsHelper: AnalyticsHelper,
    isLargeScreen: Boolean = false,
    onEvent: (UiEvent) -> Unit,
) {
    // index is the position in blocks, not in the lazy list. Neighbour checks and the first-block
    // spacers below rely on it.
    blocks.forEachIndexed { index, block ->
        when (block) {
            is BlockItemUi.AlertBlockItemUi -> {
                // Keying by itemId lets the lazy list keep each block's state and scroll position
                // when blocks are inserted or removed.
                item(key = block.itemId) {
                    KCallOut(
                        alertItem = block.alert,
                        resourceHelper = resourceHelper,
                        onEvent = onEvent,
                        modifier = Modifier.padding(all = Spacing.large),
                    )
                }
            }

            is BlockItemUi.BannerItemUi -> {
                item(key = block.itemId) {
                    KBanner(
                        item = block,
                        onNavigate = onEvent,
                        analyticsHelper = analyticsHelper,
                        imageLoader = imageLoader,
                        resourceHelper = resourceHelper,
                    )
                }
            }

            is BlockItemUi.ButtonUi -> {
                item(key = block.itemId) {
                    TiendaButton(
                        item = block.button,
                        click = onEvent,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = Spacing.large),
                    )
                }
            }

            is BlockItemUi.RecipeSuggestionUi -> {
                item(key = block.itemId) {
                    RecipeSuggestion(
                        recipeSuggestions = block,
                        onEvent = onEvent,
                    )
                }
            }

            is BlockItemUi.ConfirmedSelectionBlockItemUi -> {
                item(key = block.itemId) {
                    // The lambda only forwards to onEvent. It adapts onEvent to the parameter type
                    // without changing behaviour.
                    ConfirmedSelectionBlock(
                        item = block,
                        onClick = { onEvent(it) },
                    )
                }
            }

            is BlockItemUi.FlexibleGrid -> {
                // This call is not wrapped in item, so it runs while the list is being built and
                // adds its own entries. The grid can therefore span several lazy entries, while it
                // still counts as one index for the separators.
                lazyFlexibleGridListBlock(
                    item = block,
                    isLargeScreen = isLargeScreen,
                    resourceHelper = resourceHelper,
                    imageLoader = imageLoader,
                    onEvent = { onEvent(it) }
                )
            }

            is BlockItemUi.HeaderBlockItemUi -> {
                // The two conditions are opposites. A text-only header gets Spacing.small below
                // it, and any other header gets Spacing.large.
                item(key = block.itemId) {
                    HeaderBlock(
                        item = block,
                        onClick = onEvent,
                        modifier = Modifier
                            .underCondition(condition = block.isTextOnly) {
                                padding(bottom = Spacing.small)
                            }
                            .underCondition(condition = block.isTextOnly.not()) {
                                padding(bottom = Spacing.large)
                            },
                    )
                }
            }

            is BlockItemUi.HorizontalListBlockUi -> {
                item(key = block.itemId) {
                    // The spacer sits inside the same item, so it only adds top space when this
                    // carousel is the very first block.
                    if (index == 0) CellSpacer(height = Spacing.large)
                    HorizontalListBlock(item = block, onEvent = onEvent)
                }
            }

            is BlockItemUi.HtmlContentUi -> {
                item(key = block.itemId) {
                    // JavaScript is turned on only for video content, and plain HTML renders with
                    // it off.
                    CellHtmlContentWebView(
                        htmlContent = block.content,
                        javaScriptEnabled = block.isVideo,
                    )
                }
            }

            is BlockItemUi.InfoActionItemUi -> {
                item(key = block.itemId) {
                    InfoActionBlock(
                        item = block,
                        onClick = { onEvent(it) },
                        modifier = Modifier.padding(bottom = Spacing.large),
                    )
                }
            }

            is BlockItemUi.LandingPageUi -> {
                item(key = block.itemId) {
                    LandingPage(
                        item = block,
                        click = { onEvent(it) },
                    )
                }
            }

            is BlockItemUi.ListFooterUi -> {
                item(key = block.itemId) {
                    ListFooter(
                        modifier = Modifier.padding(bottom = Spacing.large),
                        item = block,
                        onClick = { onEvent(it) },
                    )
                }
            }

            is BlockItemUi.ListHeaderUi -> {
                item(key = block.itemId) {
                    ListHeader(
                        item = block,
                        textAlign = TextAlign.Start,
                        titleTextStyle = if (blockContext == BlockContext.Profile) {
                            TiendaTheme.typography.profileListHeader
                        } else {
                            TiendaTheme.typography.listHeader
                        },
                        onEvent = onEvent,
                    )
                }
            }

            is BlockItemUi.OrderTrackerCardUi -> {
                item(key = block.itemId) {
                    OrderTrackerCard(
                        cardUi = block,
                        modifier = Modifier.padding(
                            horizontal = Spacing.large,
                            vertical = Spacing.large
                        ),
                        onEvent = onEvent,
                    )
                }
            }

            is BlockItemUi.OrganicIdItemUi -> {
                item(key = block.itemId) {
                    CellOrganicId(item = block)
                }
            }

            is BlockItemUi.SingleImageUiItem -> {
                item(key = block.itemId) {
                    // showTitle is the inverse of isHeader, so a header image is drawn without its
                    // title.
                    CampaignHeaderImage(
                        title = block.title,
                        imageUrl = block.imageUrl,
                        imageLoader = imageLoader,
                        showTitle = !block.isHeader
                    )
                }
            }

            is BlockItemUi.TipItemUi -> {
                item(key = block.itemId) {
                    KTip(
                        item = block,
                        events = onEvent,
                        modifier = Modifier.padding(
                            horizontal = Spacing.large,
                            vertical = Spacing.large
                        ),
                        imageLoader = imageLoader,
                    )
                }
            }

            is BlockItemUi.DiscoverCategoriesUiItem -> {
                item(key = block.itemId) {
                    CellDiscoverCategories(
                        title = block.title,
                        categories = block.items.toImmutableList(),
                        onEvent = onEvent,
                    )
                }
            }

            is BlockItemUi.RowCarouselUiItem -> {
                item(key = block.itemId) {
                    RowCarouselListBlock(
                        item = block,
                        onEvent = onEvent,
                    )
                }
            }

            is BlockItemUi.SlotSelectorUi -> {
                item(key = block.itemId) {
                    CellSlotPickerEntryPoint(
                        title = block.title,
                        subtitle = block.subtitle,
                        description = block.description,
                        caption = block.freeDeliveryInfo,
                        button = block.button,
                        imageUri = block.imageUri,
                        onEvent = onEvent,
                    )
                }
            }

            is BlockItemUi.FeaturedProductListsUi -> {
                item(key = block.itemId) {
                    CellFeaturedLists(
                        featuredProductListsUi = block,
                        resourceHelper = resourceHelper,
                        imageLoader = imageLoader,
                        onEvent = onEvent,
                    )
                }
            }

            is BlockItemUi.ChipsGroupItemUi -> {
                item(key = block.itemId) {
                    ChipGroup(
                        item = block,
                        modifier = Modifier.padding(bottom = Spacing.large),
                        onEvent = onEvent
                    )
                }
            }

            is BlockItemUi.InfoModalSectionUi -> {
                // The whole section, meaning its header and every accordion row, is a single lazy
                // item with a single key. Rows in it are therefore not composed lazily one by one.
                item(key = block.itemId) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = Spacing.small),
                    ) {
                        Text(
                            text = block.header ?: "",
                            textAlign = TextAlign.Start,
                            style = TiendaTheme.typography.sectionHeader,
                        )
                    }

                    block.items.forEach { item ->
                        val card = item.card

                        // The accordion is built once as a lambda that takes a modifier. The same
                        // content can then be placed inside a card with inner padding, or laid out
                        // bare.
                        val content: @Composable (Modifier) -> Unit = { modifier ->
                            KAccordion(
                                item = KAccordionItem(
                                    title = item.header,
                                    variant = if (item.icon != null) {
                                        KAccordionVariant.WithLeadingIcon(
                                            icon = item.icon.imageUi,
                                        )
                                    } else {
                                        KAccordionVariant.Regular
                                    },
                                    isExpanded = false,
                                ),
                                modifier = modifier,
                                imageLoader = imageLoader,
                            ) {
                                AccordionContent(
                                    content = item.content.toImmutableList(),
                                    navigation = item.navigation,
                                    imageLoader = imageLoader,
                                    onEvent = onEvent,
                                )
                            }
                        }

                        // A row with a card type is wrapped in that card, with small vertical
                        // spacing outside it and small padding inside it. A row without one is
                        // drawn bare and followed by a divider, including the last row.
                        if (card != null) {
                            KCard(
                                type = card,
                                modifier = Modifier.padding(vertical = Spacing.small),
                            ) {
                                content(Modifier.padding(all = Spacing.small))
                            }
                        } else {
                            content(Modifier)
                            KDivider()
                        }
                    }
                }
            }

            is BlockItemUi.RepurchaseOrderUi -> {
                item(key = block.itemId) {
                    // The repurchase cell always sits in an elevated card, with large side margins
                    // and small top and bottom margins.
                    KCard(
                        modifier = Modifier.padding(
                            start = Spacing.large,
                            top = Spacing.small,
                            end = Spacing.large,
                            bottom = Spacing.small,
                        ),
                        type = CardType.ELEVATED,
                    ) {
                        CellRepurchaseOrder(block, imageLoader, onEvent)
                    }
                }
            }

            is GenericTextUiItem -> {
                item(key = block.itemId) {
                    // The icon is optional, so a GenericTextUiItem without one passes null to
                    // InfoRow.
                    InfoRow(icon = block.icon?.imageUi, text = block.text, imageLoader = imageLoader)
                }
            }

            is BlockItemUi.ProductUi -> {
                item(key = block.itemId) {
                    // Both flags treat a missing neighbour as "not a product", so index 0 is
                    // always first and the last block is always last. For example, in [Header,
                    // Product, Product, Banner] the product at index 1 is first but not last, and
                    // the one at index 2 is last but not first. The separators BlockDivider draws
                    // between them complete the grouped look.
                    val isFirstProduct = blocks.getOrNull(index - 1) !is BlockItemUi.ProductUi
                    val isLastProduct = blocks.getOrNull(index + 1) !is BlockItemUi.ProductUi

                    // A leading spacer only when a product is the first block in the whole list.
                    if (index == 0) {
                        CellSpacer(height = Spacing.large)
                    }

                    ProductRowShadowWrapper(
                        productItem = block.productListItem,
                        onEvent = onEvent,
                        isFirst = isFirstProduct,
                        isLast = isLastProduct,
                        modifier = Modifier.padding(horizontal = Spacing.medium),
                    )
                }
            }

            is BlockItemUi.ProductListUi -> {
                item(key = block.itemId) {
                    // This matches the product case: extra top space only when a shop list opens
                    // the list.
                    if (index == 0) {
                        Spacer(
                            modifier = Modifier.height(Spacing.large),
                        )
                    }

                    // These use the same neighbour rule as products, but are applied to runs of
                    // ProductListUi. A lone shop list is both top and bottom item.
                    val isTopItem = blocks.getOrNull(index - 1) !is BlockItemUi.ProductListUi
                    val isBottomItem = blocks.getOrNull(index + 1) !is BlockItemUi.ProductListUi

                    // The last row of a run gets Spacing.small below it and rows inside a run get
                    // Spacing.xSmall. A run therefore sits tighter together than the gap after it.
                    CellKListItem(
                        modifier = Modifier.padding(
                            bottom = if (isBottomItem) {
                                Spacing.small
                            } else {
                                Spacing.xSmall
                            },
                            start = Spacing.medium,
                            end = Spacing.medium,
                        ),
                        listItem = block.shopList,
                        resourceHelper = resourceHelper,
                        onEvent = onEvent,
                        backgroundShape = getListItemBackgroundShape(
                            isFirst = isTopItem,
                            isLast = isBottomItem,
                        ),
                    )
                }
            }

            is BlockItemUi.ListLoadMoreUi -> {
                item(key = block.itemId) {
                    // The block's url is passed as the path, and the cell uses it to request
                    // further content through onEvent.
                    CellLoadMore(
                        path = block.url,
                        onEvent = onEvent,
                    )
                }
            }

            is BlockItemUi.CategoryUi -> {
                item(key = block.itemId) {
                    CellProductCategory(
                        item = block.category,
                        loader = imageLoader,
                        onEvent = onEvent,
                    )
                }
            }

            is LinkedListItemUi -> {
                item(key = block.itemId) {
                    CellLinkedItem(
                        item = block,
                        imageLoader = imageLoader,
                        onEvent = onEvent,
                    )
                }
            }

            is BlockItemUi.ShowAssortmentUi -> {
                item(key = block.itemId) {
                    ShowAssortmentButton(
                        item = block,
                        imageLoader = imageLoader,
                        onEvent = onEvent
                    )
                }
            }

            is BlockItemUi.OrderTrackerCardV3Ui -> {
                item(key = block.itemId) {
                    OrderTrackerCardV3(
                        cardUi = block,
                        resourceHelper = resourceHelper,
                        imageLoader = imageLoader,
                        modifier = Modifier.padding(
                            horizontal = Spacing.large,
                            vertical = Spacing.large,
                        ),
                        onEvent = onEvent,
                    )
                }
            }
        }

        // A separator item follows every block except the last, even when BlockDivider draws
        // nothing for that pair. With no flexible grid, three blocks become five lazy entries:
        // block, separator, block, separator, block. These items have no key, so they are
        // identified by position.
        if (index != blocks.lastIndex) {
            item {
                BlockDivider(blocks, index)
            }
        }
    }
}
