/*
 * Describes one product as decoded from JSON with kotlinx.serialization, where the JSON keys are
 * mapped onto Kotlin property names. Almost every field has a default, so a missing key still
 * decodes, but currency has no default and must be present. Three mutable properties hold cart
 * state that is set on the object after decoding. The class plugs into ProductAdapterItem by
 * turning the numeric id into a string, and it builds a shared-transition name from the same id.
 */
package no.norsatix.tienda.api.model.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.ProductAdapterItem
import no.norsatix.tienda.api.model.ProductImageDto
import no.norsatix.tienda.api.model.cart.CartItemToAddDto

/**
 * The cart vars are constructor properties, so they count in equals, hashCode and copy. Two
 * decoded products can compare unequal once their cart state is set differently.
 */
@Serializable
data class ProductDto(
    @SerialName("id") val productId: Int = 0,
    @SerialName("brand") val brandName: String? = null,
    @SerialName("brand_id") val brandId: Int? = null,
    val images: List<ProductImageDto>? = null,
    val name: String = "",
    @SerialName("name_extra") val nameExtra: String? = null,
    @SerialName("full_name") val fullName: String? = null,
    @SerialName("front_url") val frontUrl: String = "",
    @SerialName("gross_price") val grossPrice: Double = 0.0,
    @SerialName("currency") val currencyCode: String,
    @SerialName("gross_unit_price") val grossUnitPrice: Double = 0.0,
    @SerialName("unit_price_quantity_abbreviation") val unitPriceAbbreviation: String? = null,
    @SerialName("unit_price_quantity_name") val unitPriceQuantityName: String? = null,
    @SerialName("client_classifiers") val clientClassifiers: List<ClientClassifierDto>? = null,
    val availability: AvailabilityDto? = null,
    val discount: DiscountDto? = null,
    val promotion: PromotionDto? = null,
    val promotions: List<PromotionDto>? = null,
    @SerialName("categories") val categoryItems: List<ProductCategoryDto>? = null,
    @SerialName("discount_mix_and_match_products") val discountMixAndMatchProducts: List<ProductDto>? = null,
    @SerialName("detailed_info") val productInfo: ProductInfoDto? = null,
    @SerialName("is_product_included_in_product_lists") val isAddedToShopList: Boolean? = null,
    @SerialName("is_restricted") val isRestricted: Boolean? = null,
    @SerialName("bottle_deposit") val bottleDeposit: BottleDepositDto? = null,
    @SerialName("bonus_info") val bonusInfo: BonusInfoRecord? = null,
    var quantityFromCart: Int = 0,
    var cartItemToAdd: CartItemToAddDto? = null,
    var cartTrackingProduct: CartTrackingProduct? = null,
    val metadata: MetadataDto? = null
) : ProductAdapterItem {
    // Stringifies productId, so 123 becomes "123", and an absent id gives "0".
    override val id: String
        get() = productId.toString()

    // For productId 17 this yields "transition_product_17". Views built from the same product id
    // therefore get the same name.
    val transitionName: String
        get() = "$TRANSITION_NAME$productId"

    companion object {
        /**
         * This prefix is prepended directly to the id, with no separator added after it.
         */
        private const val TRANSITION_NAME = "transition_product_"
    }
}
