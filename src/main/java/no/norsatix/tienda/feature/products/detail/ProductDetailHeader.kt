/*
 * Builds the top of a product detail list by adding lazy items from one ProductDetailUi state:
 * image gallery, classifier icons, title, subtitle, a scrolling row of pills, restriction text,
 * brand link, prices, up to two mix-and-match products and a row of category chips. Each section
 * is its own lazy item, and optional sections are left out when their data is null, empty or
 * blank. Every user action leaves through the single onEvent callback as an AssortmentEvent,
 * navigation included. Apart from remembered scroll state, nothing here keeps state, so the output
 * depends only on the arguments passed in.
 */
package no.norsatix.tienda.feature.products.detail

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import coil.ImageLoader
import coil.compose.AsyncImage
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.CategoryListScreen
import com.belretec.messenger.support.SpacingTokens
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import no.norsatix.tienda.core.common.ui.compose.components.AnimatedBonusPill
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KChip
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPill
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.Spacer
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.ProductRowView
import no.norsatix.tienda.feature.products.detail.cell.HorizontalMultiImageView
import no.norsatix.tienda.feature.products.detail.model.ProductDetailUi
import no.norsatix.tienda.app.navigation.model.CategoryListParam
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.feature.recipe.model.ChoiceChipUiItem
import no.norsatix.tienda.feature.recipe.model.KChoiceChipTrailingType
import no.norsatix.tienda.R

/**
 * Written as an extension on LazyListScope, so the caller's list decides which items come before
 * or after this header.
 */
internal fun LazyListScope.productDetailHeader(
    state: ProductDetailUi,
    imageLoader: ImageLoader,
    resourceHelper: ResourceHelper,
    onEvent: (AssortmentEvent) -> Unit,
) {
    // The gallery item is always added and gets only the large URL of each image entry.
    item {
        HorizontalMultiImageView(
            imageUrlList = state.imageUrls.map { it.largeImageUrl }.toImmutableList(),
            modifier = Modifier.padding(SpacingTokens.small),
            onEvent = onEvent,
        )
    }

    // The classifier row is added only when there is at least one classifier, so no empty padded
    // row takes up space.
    if (state.productInfoTop.classifiers.isNotEmpty()) {
        item {
            Row(
                modifier = Modifier.padding(horizontal = SpacingTokens.large),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(SpacingTokens.extraSmall),
            ) {
                // Each classifier image loads through the shared imageLoader at the toolbar icon
                // size, in list order.
                state.productInfoTop.classifiers.forEach { classifierImage ->
                    AsyncImage(
                        model = classifierImage.imageUrl,
                        contentDescription = "",
                        imageLoader = imageLoader,
                        modifier = Modifier.size(TiendaDimensions.iconToolbar),
                    )
                }
            }
        }
    }

    // Title and subtitle are always added, even when their text is empty.
    item {
        Text(
            text = state.productInfoTop.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SpacingTokens.large, vertical = SpacingTokens.small),
            style = TiendaTheme.typography.title,
        )
    }

    item {
        Text(
            text = state.productInfoTop.subTitle,
            modifier = Modifier
                .padding(horizontal = SpacingTokens.large)
                .padding(bottom = SpacingTokens.extraSmall),
            style = TiendaTheme.typography.body,
        )
    }

    // This row scrolls horizontally, so the large side insets come from the Spacers inside it
    // rather than from Row padding, and the pills can scroll right up to the screen edge.
    item {
        Row(
            modifier = Modifier
                .padding(vertical = SpacingTokens.small)
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(SpacingTokens.extraSmall),
        ) {
            Spacer(SpacingTokens.large)
            // The availability pill appears only for non-blank text. It uses the Neutral variant
            // when isAvailable is true and Critical otherwise.
            state.productInfoTop.availabilityText?.let { availableText ->
                if (availableText.text.isNotBlank())
                    KPill(
                        text = availableText.text,
                        type = KPillType(
                            variant = if (availableText.isAvailable) KPillVariant.Neutral else KPillVariant.Critical,
                            size = KPillSize.Small,
                        ),
                    )
            }

            state.productInfoTop.bonus?.let {
                AnimatedBonusPill(bonus = it)
            }

            // A null promotions list and an empty one both produce no pills here.
            state.productInfoTop.promotions?.forEach {
                KPill(it.text, it.kPillType)
            }

            Spacer(SpacingTokens.large)
        }
        // The divider checks only for null, not for content. A blank availability text or an empty
        // promotions list therefore still draws it even though no pill was shown, while a bonus on
        // its own draws no divider.
        if (state.productInfoTop.availabilityText != null || state.productInfoTop.promotions != null) {
            KDivider()
        }
    }
    // isNullOrBlank lets the compiler treat restrictedText as a non-null String inside this block.
    if (!state.productInfoTop.restrictedText.isNullOrBlank()) {
        item {
            Text(
                text = state.productInfoTop.restrictedText,
                modifier = Modifier.padding(
                    horizontal = SpacingTokens.large,
                    vertical = SpacingTokens.medium,
                ),
                style = TiendaTheme.typography.title,
            )
            KDivider()
        }
    }

    // The comparison with true filters out a null brand, a null brandName and a blank brandName in
    // one step, so the item is added only with a usable name.
    state.extraInfo.brand
        .takeIf { it?.brandName?.isNotBlank() == true }
        ?.let {
            item {
                Text(
                    text = it.brandName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickableRipple {
                            // A tap opens the category list for this brand. brandId is passed as a
                            // string together with the BrandCategory type.
                            onEvent(
                                Navigation.Direction(
                                    CategoryListScreen(
                                        CategoryListParam(
                                            it.brandId.toString(),
                                            type = CategoryListParam.Type.BrandCategory,
                                        )
                                    )
                                )
                            )
                        }
                        .padding(
                            horizontal = SpacingTokens.large,
                            vertical = SpacingTokens.medium,
                        ),
                    style = TiendaTheme.typography.body,
                )
                KDivider()
            }
        }

    // The price block and its divider are skipped entirely when the product has no price. The
    // bottle deposit is passed along with the price.
    if (state.priceAndQuantity.productPrice.hasPrice) {
        item {
            ProductDetailPrices(
                priceUi = state.priceAndQuantity,
                bottleReturnDepositUi = state.bottleDepositUi,
                modifier = Modifier.padding(
                    horizontal = SpacingTokens.large,
                    vertical = SpacingTokens.small,
                ),
                onEvent = onEvent,
            )
            KDivider()
        }
    }

    // The type check lets the compiler treat productMixAndMatchUi as MixAndMatchUi inside this
    // block, which gives access to products, hasMore and navigation.
    if (state.productMixAndMatchUi is ProductDetailUi.ProductMixAndMatchUi.MixAndMatchUi) {
        item {
            // At most two products are shown, with a divider only between rows. For example, three
            // products give product 0, a divider, then product 1, and the third is dropped.
            state.productMixAndMatchUi.products.take(2).forEachIndexed { index, product ->
                if (index > 0) KDivider()
                ProductRowView(
                    product,
                    Modifier.padding(horizontal = SpacingTokens.large),
                    onEvent = onEvent,
                )
            }
            // When hasMore is true, a link row between dividers sends the mix-and-match navigation
            // event, which leads to the full set of discounted products.
            if (state.productMixAndMatchUi.hasMore) {
                KDivider()
                Text(
                    text = resourceHelper.getString(R.string.all_discount_products),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickableRipple {
                            onEvent(state.productMixAndMatchUi.navigation)
                        }
                        .padding(
                            horizontal = SpacingTokens.large,
                            vertical = SpacingTokens.medium,
                        ),
                    style = TiendaTheme.typography.body,
                )
                KDivider()
            }
        }
    }

    // The chip row is added only when there are categories. The list is converted to an
    // ImmutableList for the composable.
    if (state.categories.isNotEmpty()) {
        item {
            ProductDetailCategories(
                categories = state.categories.toImmutableList(),
                onEvent = onEvent,
            )
        }
    }
}

/**
 * Shows the categories as a horizontally scrolling row of choice chips inside one item of the
 * outer list.
 */
@Composable
private fun ProductDetailCategories(
    categories: ImmutableList<ProductDetailUi.CategoryUi>,
    onEvent: (AssortmentEvent) -> Unit,
) {
    // The nested scroll interop connection passes scroll deltas from this row to a View-based
    // nested scrolling parent, if the Compose content is hosted in one.
    LazyRow(
        modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
        contentPadding = PaddingValues(horizontal = SpacingTokens.large, vertical = SpacingTokens.medium),
        horizontalArrangement = Arrangement.spacedBy(SpacingTokens.small),
    ) {
        // Each category becomes a chip with a trailing chevron icon. The chip item carries the
        // category's id, name and navigation, and onEvent is passed along so the chip can send
        // that navigation.
        categories.forEach { category ->
            item {
                KChip(
                    ChoiceChipUiItem(
                        category.id,
                        category.name,
                        chipTrailingType = KChoiceChipTrailingType.Icon(R.drawable.ic_chevron_right),
                        navigation = category.navigation,
                    ),
                    onEvent = onEvent,
                )
            }
        }
    }
}
