/*
 * Describes one product row in a list and derives from its amountType and availability which
 * buttons the row offers, while also acting as a viewable analytics item. The button flags are
 * body properties computed when the object is constructed, so a copy with a different amountType
 * or availability recomputes them. Some flags build on others: hasBuyButton feeds showBuyButton,
 * and isPermanentlyNotSold feeds both showBuyButton and hasChangeButton. The Viewable overrides
 * describe the "product_viewed" event, and toViewableMap delegates to the convertToViewableMap
 * extension.
 */
package no.norsatix.tienda.core.ui.model.product

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import no.norsatix.tienda.analytics.events.base.Viewable
import no.norsatix.tienda.analytics.events.context.DinnerListContext
import no.norsatix.tienda.analytics.events.context.EventContext
import no.norsatix.tienda.analytics.events.extension.convertToViewableMap
import no.norsatix.tienda.analytics.events.extension.viewableEventContexts
import no.norsatix.tienda.api.model.product.CartTrackingProduct
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.BonusPillUi
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType.Cart
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType.Change
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType.DinnerSelected
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType.Recipe
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType.ShopList
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType.Stuck
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType.ToBeChanged
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType.Unavailable
import no.norsatix.tienda.core.ui.model.classifiers.ClassifiersUi

@Serializable
data class ProductListItem(
    val id: Int,
    val listId: Int? = null,
    override val title: String,
    val image: ImageUi,
    val secondContentRowText: String,
    val availability: AvailabilityUi,
    val productPrice: ProductPriceUi,
    val currency: String,
    val discount: Tag?,
    val discountExpiry: Tag?,
    val highPriorityTags: List<Tag>,
    val tags: List<Tag>,
    val discountLink: Link?,
    val classifiers: List<ClassifiersUi>,
    val quantity: Int = 0,
    val stuck: Int = 1,
    val bonus: BonusPillUi? = null,
    val unitResource: Int? = null,
    val hasAlternatives: Boolean = false,
    val amountType: ProductAmountType = Cart,
    val cartTrackingProduct: CartTrackingProduct,
    val dinnerListContext: DinnerListContext? = null,
    val viewableEnabled: Boolean = true,
    val bonusThresholdReached: Boolean = false,
    override val requestAccessibilityFocus: Boolean = false,
    // Marks a search result that is already on the list
    val selected: Boolean = false,
) : GenericListItem, java.io.Serializable, Viewable {

    /**
     * Change, Recipe and Stuck rows have no buy button; every other amount type has one.
     */
    val hasBuyButton = when (amountType) {
        Change, Recipe, Stuck -> false
        else -> true
    }

    /**
     * True only for a NotAvailableUi whose code is one of the three listed; any other code or
     * availability type gives false.
     */
    val isPermanentlyNotSold = availability is AvailabilityUi.NotAvailableUi && listOf(
        "restricted_item_user_policy",
        "unavailable_in_area",
        "not_for_sale",
    ).contains(availability.availabilityCode)

    /**
     * For Cart, an unavailable product with alternatives hides the buy button, while one without
     * alternatives still shows it. Types other than Cart and ShopList fall back to hasBuyButton.
     */
    val showBuyButton = when (amountType) {
        Cart -> {
            availability.isPartiallyAvailable || availability.isAvailable || !hasAlternatives
        }
        ShopList -> !isPermanentlyNotSold
        else -> hasBuyButton
    }

    /**
     * Cart rows qualify through alternatives, while DinnerSelected and ShopList rows qualify only
     * when permanently not sold; Recipe rows use hasChangeButtonRecipe instead.
     */
    val hasChangeButton = when {
        amountType == Cart && hasAlternatives -> true
        amountType in listOf(DinnerSelected, ShopList) && isPermanentlyNotSold -> true
        else -> false
    }

    val hasDeleteButton = amountType == Cart || amountType == DinnerSelected

    /**
     * Applies only to Cart, Unavailable and ToBeChanged rows; any other amount type is never
     * flagged, whatever its availability.
     */
    val isUnavailable = (amountType == Cart || amountType == Unavailable || amountType == ToBeChanged) && !availability.isAvailable

    val hasChangeButtonRecipe = amountType == Recipe && hasAlternatives

    /**
     * accessibilityText falls back to title when not given.
     */
    @Serializable
    data class Tag(
        val title: String,
        val accessibilityText: String = title,
        val kPillType: KPillType,
    )

    @Serializable
    data class Link(
        val title: String,
        @Transient val navigation: Navigation? = null,
    )

    override val eventContexts: List<EventContext>
        get() = viewableEventContexts()

    override val eventName: String
        get() = "product_viewed"

    override val viewableSchema: String
        get() = "iglu:com.oda/product_viewed/jsonschema/1-0-0"

    /**
     * Rows built with viewableEnabled = false report SKIP, so they produce no view event.
     */
    override val viewableState: Viewable.State
        get() = if (viewableEnabled) Viewable.State.TRACK else Viewable.State.SKIP

    /**
     * Values are joined without separators, so id 12, fromListId 3 and list name "cart" give
     * "123cart".
     */
    override val itemId: String
        get() = "$id${cartTrackingProduct.fromListId}${cartTrackingProduct.trackingListName}"

    override fun toViewableMap(): HashMap<String, Any> {
        return convertToViewableMap()
    }
}
