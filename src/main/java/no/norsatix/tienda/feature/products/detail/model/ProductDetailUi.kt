/*
 * Holds the display state for a product detail screen as one immutable data class with nested
 * types. Only productId, productInfoTop and imageUrls must be given. Every other field has a
 * default: blank price strings, a buy button built from 0 and an empty cart item, no brand, no
 * categories or sections, and placeholder objects for mix-and-match and bottle deposit. Sealed
 * classes let a screen branch on whether mix-and-match products or a deposit apply, and on whether
 * the price is regular or discounted.
 */
package no.norsatix.tienda.feature.products.detail.model

import androidx.annotation.StringRes
import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.cart.CartItemToAddDto
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.BonusPillUi
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.model.buybutton.BuyButtonUi
import no.norsatix.tienda.core.ui.model.classifiers.ClassifiersUi
import no.norsatix.tienda.core.ui.model.product.ImageUi
import no.norsatix.tienda.core.ui.model.product.ProductListItem

/**
 * With the default priceAndQuantity, both price strings are empty, so productPrice.hasPrice is
 * false until a caller passes a real price.
 */
data class ProductDetailUi(
    val productId: Int,
    val productInfoTop: ProductInfoTopUi,
    val priceAndQuantity: PriceAndQuantityUi = PriceAndQuantityUi(
        productPrice = ProductPriceUi.RegularPriceUi("", ""),
        buyButton = BuyButtonUi(
            0,
            CartItemToAddDto(),
        ),
    ),
    val extraInfo: ExtraInfoUi = ExtraInfoUi(null),
    val categories: List<CategoryUi> = emptyList(),
    val imageUrls: List<ImageUi>,
    val sections: List<GenericListItem> = emptyList(),
    val productMixAndMatchUi: ProductMixAndMatchUi = ProductMixAndMatchUi.NoMixAndMatch,
    val addedToShopList: Boolean = false,
    val bottleDepositUi: ProductBottleDepositUi = ProductBottleDepositUi.NoBottleDepositUi,
) {
    sealed class ProductMixAndMatchUi {
        /**
         * Products, a navigation direction and a hasMore flag travel together; NoMixAndMatch is
         * the default when none are given.
         */
        data class MixAndMatchUi(
            val products: List<ProductListItem>,
            val navigation: Navigation.Direction,
            val hasMore: Boolean,
        ) : ProductMixAndMatchUi()

        data object NoMixAndMatch : ProductMixAndMatchUi()
    }

    data class PriceAndQuantityUi(
        val productPrice: ProductPriceUi,
        val buyButton: BuyButtonUi,
    )

    sealed class ProductPriceUi {
        /**
         * Reads grossPrice from whichever subclass this is, so a DiscountPriceUi with grossPrice
         * "" counts as priceless even when its undiscounted prices are filled in. The cast in the
         * else branch holds because RegularPriceUi and DiscountPriceUi are the only subclasses.
         */
        val hasPrice get() = if (this is DiscountPriceUi) grossPrice.isNotBlank() else (this as RegularPriceUi).grossPrice.isNotBlank()

        data class RegularPriceUi(
            val grossPrice: String,
            val grossUnitPrice: String,
        ) : ProductPriceUi()
        data class DiscountPriceUi(
            val grossPrice: String,
            val grossUnitPrice: String,
            val undiscountedGrossPrice: String,
            val undiscountedGrossUnitPrice: String,
            val isSilent: Boolean,
        ) : ProductPriceUi()
    }

    sealed class ProductBottleDepositUi {
        data class BottleDepositUi(
            val localisedFee: String,
            val isIncludedInPrice: Boolean,
        ) : ProductBottleDepositUi()

        data object NoBottleDepositUi : ProductBottleDepositUi()
    }

    data class AvailabilityTextUi(
        val text: String,
        val isAvailable: Boolean,
    )

    /**
     * accessibilityText defaults to text, so pass it only when the spoken wording should differ
     * from the shown wording.
     */
    data class PromotionTextUi(
        val text: String,
        val accessibilityText: String = text,
        val kPillType: KPillType,
    )

    data class BrandUi(
        val brandName: String,
        val brandId: Int,
    )

    data class ExtraInfoUi(
        val brand: BrandUi?,
    )

    /**
     * navigation defaults to Navigation.Unknown() when a category is built without a destination.
     */
    data class CategoryUi(
        val id: String,
        val name: String,
        val navigation: Navigation = Navigation.Unknown(),
    )

    /**
     * Each tab carries a string resource id for its title; entries and ordinal follow declaration
     * order, Content first.
     */
    enum class TabsUi(@StringRes val titleRes: Int) {
        Content(R.string.product_segment_tab_contents),
        NutritionalFacts(R.string.product_segment_tab_nutritional_facts),
        Related(R.string.product_details_related_products);
    }

    /**
     * Only title is required; subTitle and classifiers default to empty, and the pill, promotion,
     * availability, restriction and share fields default to null.
     */
    data class ProductInfoTopUi(
        val title: String,
        val subTitle: String = "",
        val bonus: BonusPillUi? = null,
        val promotions: List<PromotionTextUi>? = null,
        val availabilityText: AvailabilityTextUi? = null,
        val restrictedText: String? = null,
        val navigationShare: Navigation.Action.Share? = null,
        val classifiers: List<ClassifiersUi> = emptyList(),
    )
}
