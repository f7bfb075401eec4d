/*
 * Renders the cart screen as one lazy list built from a mixed list of GenericListItem models,
 * drawing each entry with the cell composable that matches its runtime type. CartColumn puts a
 * spacer above everything, then passes the list to tiendaItems together with CartDivider as the
 * index-based divider callback. CartDivider looks at the item at that index and the one after it
 * to pick a divider, a spacer or nothing. CartSpacerMedium and CartSpacerSmall are the two spacer
 * shapes it and the top spacer share. Taps and other actions go out through onEvent, while a
 * confirmed swipe on a product row goes through swipeToDeleteConfirmed with that product.
 */
package no.norsatix.tienda.feature.cart.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens

import kotlinx.collections.immutable.ImmutableList

import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.cart.SummaryGroupSection
import no.norsatix.tienda.core.common.ui.compose.components.SwipeToDelete
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCallOut
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KSectionHeader
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.block.compose.RewardCardBanner
import no.norsatix.tienda.core.ui.cell.compose.AddClaimableCoupon
import no.norsatix.tienda.core.ui.cell.compose.AddedClaimableCoupon
import no.norsatix.tienda.core.ui.cell.compose.CellGroupedExtraLineItem
import no.norsatix.tienda.core.ui.cell.compose.CellNoticeMessage
import no.norsatix.tienda.core.ui.cell.compose.ProductRowView
import no.norsatix.tienda.core.ui.model.RewardCardItem
import no.norsatix.tienda.core.ui.model.SummaryGroupItem
import no.norsatix.tienda.core.ui.model.alert.AlertItem
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.core.ui.model.product.StickyHeader
import no.norsatix.tienda.feature.cart.model.BonusBannerUi
import no.norsatix.tienda.feature.cart.model.CartCouponUi
import no.norsatix.tienda.feature.cart.model.CartEmptyState
import no.norsatix.tienda.feature.cart.model.CountryOfOriginCartCtaUi
import no.norsatix.tienda.feature.cart.model.DinnersInCartUi
import no.norsatix.tienda.feature.cart.ui.cell.CellCartBonusCard
import no.norsatix.tienda.feature.cart.ui.cell.CellDinnersInCart
import no.norsatix.tienda.feature.cart.ui.cell.FeeExtraInfo
import no.norsatix.tienda.feature.cart.ui.cell.FeeExtraInfoCompose
import no.norsatix.tienda.feature.countryOfOrigin.ui.CountryOfOriginCartCta

/**
 * The when below has no else branch, so an item whose type matches none of the listed branches
 * takes its slot but draws nothing.
 */
@Composable
fun CartColumn(
    listItems: ImmutableList<GenericListItem>,
    resourceHelper: ResourceHelper,
    imageLoader: ImageLoader,
    swipeToDeleteConfirmed: (ProductListItem) -> Unit,
    onEvent: (AssortmentEvent) -> Unit,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // remember is keyed on listItems, so a new list instance rebuilds the derived state.
    // derivedStateOf then reports whether at least one ProductListItem is present. For example,
    // [StickyHeader, ProductListItem] gives true, while [CartEmptyState] gives false.
    val hasProducts by remember(listItems) {
        derivedStateOf { listItems.any { item -> item is ProductListItem } }
    }
    LazyColumn(
        modifier = Modifier
            .background(TiendaTheme.semanticColors.background.primary, RectangleShape),
        state = rememberLazyListState(),
        contentPadding = contentPadding,
    ) {
        // With products the top spacer takes the secondary background used behind product rows.
        // Without products, as on the empty-state screen, it blends into the primary background.
        item {
            CartSpacerMedium(
                containerColor = if (hasProducts) {
                    TiendaTheme.semanticColors.background.secondary
                } else {
                    TiendaTheme.semanticColors.background.primary
                },
            )
        }
        // The divider lambda gets only an index, so CartDivider reads both that position and the
        // next one from this same listItems.
        tiendaItems(
            items = listItems,
            divider = { index -> CartDivider(index, listItems) },
        ) { _, item ->
            when (item) {
                is BonusBannerUi -> CellCartBonusCard(
                    model = item,
                    modifier = Modifier.padding(
                        top = SpacingTokens.xSmall,
                        bottom = SpacingTokens.xxLarge,
                    ),
                )
                is CartCouponUi -> {
                    // An added coupon shows its title, or an empty string when the title is null.
                    // Otherwise a prompt is shown, and tapping it sends OpenCouponBottomSheet
                    // through onEvent.
                    if (item.hasAddedClaimableCoupon) {
                        AddedClaimableCoupon(item.title ?: "")
                    } else {
                        AddClaimableCoupon {
                            onEvent(OpenCouponBottomSheet)
                        }
                    }
                }
                is AlertItem -> Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = TiendaTheme.semanticColors.background.secondary,
                            shape = RectangleShape,
                        ),
                ) {
                    // The full-width secondary box behind the callout keeps the horizontally
                    // padded alert on the same background colour as the product rows around it.
                    KCallOut(
                        item,
                        resourceHelper,
                        onEvent,
                        modifier = Modifier.padding(
                            horizontal = SpacingTokens.medium,
                        ),
                    )
                }
                is RewardCardItem -> RewardCardBanner(
                    onClick = onEvent,
                    item = item,
                    imageLoader = imageLoader,
                )
                is ProductListItem -> {
                    // Keying on the product id keeps each SwipeToDelete's state attached to its
                    // own product, so a half-swiped state does not jump to another row when items
                    // are inserted or removed above it.
                    key(item.id) {
                        SwipeToDelete(
                            swipeToDeleteConfirmed = {
                                swipeToDeleteConfirmed(item)
                            },
                            content = {
                                ProductRowView(
                                    productItem = item,
                                    onEvent = onEvent,
                                )
                            },
                        )
                    }
                }
                is SummaryGroupItem -> {
                    val modifier = if (item.id == SummaryGroupSection.SUBTOTAL) {
                        Modifier
                            .padding(top = SpacingTokens.small)
                    } else {
                        Modifier
                    }
                    val showDivider = item.id != SummaryGroupSection.TOTAL
                    CellGroupedExtraLineItem(
                        item = item,
                        onEvent = onEvent,
                        modifier = modifier,
                        showDivider = showDivider,
                    )
                }
                is StickyHeader -> {
                    key(item.title) {
                        KSectionHeader(
                            item = item,
                            onClick = { event -> onEvent(event) },
                        )
                    }
                }
                is CartEmptyState -> {
                    // fillParentMaxSize takes a fraction of the list viewport. When the empty
                    // state is the only item (size 1), it fills the whole viewport. When other
                    // items are present, for example size 3, it takes 0.75 of it so the remaining
                    // items stay in view.
                    Box(
                        modifier = Modifier.fillParentMaxSize(if (listItems.size == 1) 1f else 0.75f),
                        contentAlignment = Alignment.Center,
                    ) {
                        CellNoticeMessage(
                            icon = R.drawable.robot_shopping_cart_empty,
                            title = item.title,
                            description = item.description,
                            backgroundColor = TiendaTheme.semanticColors.background.primary,
                        )
                    }
                }

                is FeeExtraInfo -> {
                    FeeExtraInfoCompose(item.title)
                }

                is DinnersInCartUi -> {
                    CellDinnersInCart(
                        dinnersInCart = item,
                        resourceHelper = resourceHelper,
                        imageLoader = imageLoader,
                        onEvent = onEvent,
                    )
                }

                is CountryOfOriginCartCtaUi -> {
                    CountryOfOriginCartCta(
                        resourceHelper = resourceHelper,
                        onEvent = onEvent,
                    )
                }
            }
        }
    }
}

/**
 * The conditions are checked top to bottom and the first match wins. When no condition matches,
 * nothing is drawn after that index. getOrNull returns null past the end, so for the last item
 * next is null. The product pair and header cases then never match, but the AlertItem,
 * CartCouponUi and SummaryGroupItem cases still can, because null is not a SummaryGroupItem.
 */
@Composable
private fun CartDivider(index: Int, items: ImmutableList<GenericListItem>) {
    val current = items.getOrNull(index)
    val next = items.getOrNull(index + 1)

    when {
        current is ProductListItem && next is ProductListItem -> {
            // Between two product rows, an unavailable current row gets a plain divider. An
            // available one gets a divider inset from the start by the large spacing, drawn over
            // the secondary background so the inset gap matches the row colour.
            if (current.isUnavailable) {
                KDivider()
            } else {
                KDivider(
                    modifier = Modifier
                        .background(
                            color = TiendaTheme.semanticColors.background.secondary,
                            shape = RectangleShape,
                        )
                        .padding(start = SpacingTokens.large),
                )
            }
        }
        current is ProductListItem && next is StickyHeader -> {
            CartSpacerMedium()
        }
        current is StickyHeader && next is ProductListItem -> {
            CartSpacerSmall()
        }
        current is AlertItem -> {
            CartSpacerMedium()
        }
        // Only the last summary group in a consecutive run is followed by a spacer. With
        // [SUBTOTAL, TOTAL, other], index 0 gets nothing and index 1 gets the primary-coloured
        // medium spacer.
        current is SummaryGroupItem && next !is SummaryGroupItem -> {
            CartSpacerMedium(containerColor = TiendaTheme.semanticColors.background.primary)
        }
        current is CartCouponUi -> CartSpacerMedium(containerColor = TiendaTheme.semanticColors.background.primary)
    }
}

/**
 * Full-width gap SpacingTokens.large tall, on the secondary background by default. Callers pass
 * the primary colour where the gap borders the summary or coupon area.
 */
@Composable
private fun CartSpacerMedium(containerColor: Color = TiendaTheme.semanticColors.background.secondary) {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .background(containerColor, RectangleShape)
            .height(SpacingTokens.large),
    )
}

/**
 * Full-width gap SpacingTokens.xSmall tall, always on the secondary background. It is used between
 * a section header and the product that follows it.
 */
@Composable
private fun CartSpacerSmall() {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .background(TiendaTheme.semanticColors.background.secondary, RectangleShape)
            .height(SpacingTokens.xSmall),
    )
}
