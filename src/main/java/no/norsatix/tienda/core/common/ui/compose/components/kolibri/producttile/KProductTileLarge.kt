/*
 * Draws a fixed-size product card for assortment lists and builds a sample ProductListItem to feed
 * it. The tile reports each user action through the single onEvent callback: a tap sends the
 * result of toProductDetails, a long press sends ProductLongClicked, and the mix-and-match link
 * and buy section get the same callback. A Box holds a centered column of image, title, caption
 * row, availability and prices. The buy section and the tags are placed later in that Box, so they
 * are laid over the column. The sample builder uses boolean flags to pick the availability, price
 * and sale-tag variants.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri.producttile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.api.model.product.CartTrackingProduct
import no.norsatix.tienda.core.common.ui.compose.components.BonusPillUi
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillShape
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.ProductBuySection
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.combinedRippleClickable
import no.norsatix.tienda.core.common.ui.extensions.toProductDetails
import no.norsatix.tienda.core.common.ui.extensions.trackImpression
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.MixAndMatchDiscountLink
import no.norsatix.tienda.core.ui.cell.compose.ProductPrices
import no.norsatix.tienda.core.ui.cell.compose.ProductTileTags
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType
import no.norsatix.tienda.core.ui.model.classifiers.ClassifiersUi
import no.norsatix.tienda.core.ui.model.product.AvailabilityUi
import no.norsatix.tienda.core.ui.model.product.ImageUi
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.core.ui.model.product.ProductPriceUi
import no.norsatix.tienda.core.ui.model.product.Text
import no.norsatix.tienda.feature.products.events.ProductLongClicked

/**
 * Renders one large product tile from productItem. It needs no state of its own, so everything it
 * shows comes from productItem and the helpers passed in.
 */
@Composable
fun KProductTileLarge(
    productItem: ProductListItem,
    imageLoader: ImageLoader,
    resourceHelper: ResourceHelper,
    onEvent: (AssortmentEvent) -> Unit
) {
    // Modifier order matters here. Impression tracking and the fixed 180×353 dp size come first,
    // and the click handling goes last, so the ripple and the gestures cover the whole card. The
    // first lambda handles a tap and the second a long press.
    KCard(
        Modifier
            .trackImpression(productItem)
            .size(width = 180.dp, height = 353.dp)
            // the whole tile is read as one accessibility node
            .semantics(mergeDescendants = true) {}
            .combinedRippleClickable(
                { onEvent(toProductDetails(productItem)) },
                { onEvent(ProductLongClicked(productItem)) }
            ),
        CardType.ELEVATED
    ) {
        // fillMaxSize gives the overlay children below the full card area. Box children are drawn
        // in order, so anything after the Column is drawn on top of it.
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // KProductTileSize.LARGE chooses the image variant that matches this tile.
                ProductTileImage(productItem, KProductTileSize.LARGE, imageLoader)
                // The title is padded on the start, top and end but not the bottom, so the caption
                // row sits directly under it.
                ProductTileTitleText(
                    productItem,
                    Modifier.padding(
                        start = SpacingTokens.large,
                        top = SpacingTokens.large,
                        end = SpacingTokens.large
                    )
                )
                // The mix-and-match link comes first, with extraSmall spacing before the secondary
                // caption. The caption is cut to one ellipsized line, so a long text cannot push
                // the prices down.
                Row(
                    modifier = Modifier
                        .padding(horizontal = SpacingTokens.large)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(SpacingTokens.extraSmall),
                    verticalAlignment = Alignment.Top
                ) {
                    MixAndMatchDiscountLink(productItem, onEvent)
                    Text(
                        productItem.secondContentRowText,
                        color = TiendaTheme.semanticColors.text.secondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TiendaTheme.typography.caption
                    )
                }
                // This full-width Box keeps the availability at the start edge. Placed directly in
                // the Column, it would be centered by CenterHorizontally.
                Box(modifier = Modifier.fillMaxWidth()) {
                    ProductTileAvailability(
                        productItem,
                        Modifier.padding(start = SpacingTokens.small, top = SpacingTokens.extraSmall)
                    )
                }
                // Full width plus TextAlign.Start keep the prices left-aligned under the caption
                // instead of centered.
                Column(
                    modifier = Modifier
                        .padding(horizontal = SpacingTokens.large, vertical = SpacingTokens.small)
                        .fillMaxWidth()
                ) {
                    ProductPrices(productItem.productPrice, textAlign = TextAlign.Start)
                }
            }
            // The buy section is pinned to the card's bottom-end corner with align, not placed in
            // the column. Because of that, its position does not depend on how tall the content
            // above it is.
            ProductBuySection(
                productItem,
                onEvent,
                Modifier
                    .padding(top = SpacingTokens.medium, end = SpacingTokens.large, bottom = SpacingTokens.large)
                    .align(Alignment.BottomEnd),
                resourceHelper = resourceHelper
            )
            // The tags are declared last, so they are drawn over everything else. With no
            // alignment they sit at the Box's default top-start, across the full width.
            ProductTileTags(productItem, Modifier.fillMaxWidth())
        }
    }
}

// Builds a sample product item filled with fixed placeholder data.
fun getMockedProduct(
    id: Int = 123,
    customQuantity: Int = 0,
    amountType: ProductAmountType = ProductAmountType.Recipe,
    hasAlternatives: Boolean = true,
    isSoldOut: Boolean = true,
    hasDiscount: Boolean = true
): ProductListItem {
    // The isSoldOut flag defaults to true, so by default the sample shows the not-available state.
    val availabilityUi: AvailabilityUi = if (isSoldOut) {
        AvailabilityUi.NotAvailableUi("Until 26th", true)
    } else {
        AvailabilityUi.AvailableUi(null)
    }
    // The cart-tracking data is a default-constructed CartTrackingProduct with no sample values.
    val cartTrackingProduct = CartTrackingProduct()
    val classifiers = listOf(
        ClassifiersUi(
            "vegan",
            "https://shop.example/static/products/img/classifier_icons/vegan.c0a8bf457926.png",
            true
        ),
        ClassifiersUi(
            "nøkkelhullet",
            "https://images.example/certifications/463c089e-9e61-4aec-bdfb-c69cf61b82bc.png?auto=format&fit=max&w=60&s=a597ef5c9d389f2b0a79ea61c99d5551",
            true
        ),
        ClassifiersUi("expiry", "https://shop.example/static/products/img/classifier_icons/expiry-2.50468588d601.png", true)
    )
    // The same image string is passed for both ImageUi parameters.
    val mainImage = ImageUi.HasImageUi("https://bit.ly/3RSWeXi", "https://bit.ly/3RSWeXi")
    val productPrice: ProductPriceUi
    // The discount variant takes an extra trailing boolean argument. The regular variant passes a
    // per-kilogram text as its second Text instead.
    if (hasDiscount) {
        productPrice = ProductPriceUi.DiscountPriceUi(Text("112 kr", "112 kr"), Text("150 kr", "150 kr"), 112.0, 66.0, "kr", false)
    } else {
        productPrice = ProductPriceUi.RegularPriceUi(Text("112 kr", "112 kr"), Text("112 kr/kg", "112 kr"), 112.0, 66.0, "kr")
    }
    // This pill type is used only for the bonus pill near the end of the item.
    val type = KPillType(KPillVariant.Bonus, KPillSize.ExtraSmall, KPillShape.CAPSULE)
    // The arguments are positional, so their order must match the ProductListItem constructor. The
    // sale tag exists only when hasDiscount is true. The id, customQuantity, hasAlternatives and
    // amountType arguments are passed through unchanged from the parameters.
    return ProductListItem(
        id,
        null,
        "Example product",
        mainImage,
        "Extra name",
        availabilityUi,
        productPrice,
        "NOK",
        if (hasDiscount) ProductListItem.Tag("-50%", "-50%", KPillType(KPillVariant.Sale, KPillSize.ExtraSmall)) else null,
        null,
        emptyList(),
        listOf(
            ProductListItem.Tag("new", "new", KPillType(KPillVariant.SpotlightSubdued, KPillSize.ExtraSmall)),
            ProductListItem.Tag("3 for 2", "3 for 2", KPillType(KPillVariant.Spotlight, KPillSize.ExtraSmall))
        ),
        ProductListItem.Link("Mix & Match"),
        classifiers,
        customQuantity,
        2,
        BonusPillUi("Bonus 10%", "Bonus 10%", type, true),
        null,
        hasAlternatives,
        amountType,
        cartTrackingProduct,
        null,
        false
    )
}
