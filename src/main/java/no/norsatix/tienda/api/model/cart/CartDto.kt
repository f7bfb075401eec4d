/*
 * Holds a shopping cart as decoded from JSON with kotlinx.serialization, each property bound by
 * @SerialName to a snake_case key, so renaming a Kotlin property leaves the wire format unchanged.
 * The cart carries totals, item lines and groups, fee and coupon details, banners, dinners and
 * bonus data.
 */
package no.norsatix.tienda.api.model.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.analytics.events.dinner.DinnerDto
import no.norsatix.tienda.api.model.blocks.BlockItemDto
import no.norsatix.tienda.api.model.product.BonusInfo

/**
 * Every property has a default, so a missing key decodes to 0, 0.0, an empty string, false or null
 * instead of failing. The nullable lists keep an absent key (null) apart from an empty array.
 */
@Serializable
data class CartDto(
    @SerialName("product_quantity_count")
    val quantityCount : Int = 0,

    @SerialName("total_gross_amount")
    val totalGrossAmount: Double = 0.0,

    @SerialName("groups")
    val groups : List<CartGroupDto>? = null,

    @SerialName("items")
    val cartItems : List<CartItemDto>? = null,

    @SerialName("currency")
    val currencyCode : String = "",

    @SerialName("extra_lines")
    val extraLineItems: List<ExtraLineItemDto>? = null,

    @SerialName("label_text")
    val labelText: String? = null,

    @SerialName("alert_block")
    val alertBlock: BlockItemDto.AlertDto? = null,

    @SerialName("empty_cart_text")
    val emptyCartText: EmptyCartTextDto? = null,

    @SerialName("cart_banner")
    val cartBanner: CartBannerDto? = null,

    @SerialName("active_grouping")
    val groupType : String? = null,

    @SerialName("progress_bar")
    val feeProgressBarDto: FeeProgressBarDto? = null,

    @SerialName("extra_info_banner")
    val feeExtraInfo: String? = null,

    @SerialName("active_coupons")
    val activeCoupons: List<CartCouponDto>? = null,

    @SerialName("summary_lines")
    val summaryLines: List<SummaryLinesDto>? = null,

    @SerialName("dinners")
    val dinners: List<DinnerDto>? = null,

    @SerialName("eligible_for_replacement_reservation")
    val eligibleForReplacementReservation: Boolean = false,

    @SerialName("bonus_info")
    val bonusInfo: BonusInfo? = null,
)
