/*
 * Sealed family of row models for the order screens. Each is a GenericListItem, so one list can
 * hold any mix of them, and a when over them can be exhaustive. Every row carries the title and
 * requestAccessibilityFocus that GenericListItem declares, mostly defaulting to null and false.
 * OrderSummary nests an alert and door-step info as optional parts, so a missing part is just
 * null.
 */
package no.norsatix.tienda.feature.orderDetails.model

import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.BonusPillUi
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.model.ExtraLineItem
import no.norsatix.tienda.core.ui.model.ExtraLineItemStyle
import no.norsatix.tienda.core.ui.model.alert.AlertItem
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.core.ui.model.product.ShopList
import no.norsatix.tienda.feature.recipe.model.RecipeUiItem

/**
 * The rows of the order details, order info and ordered meals lists.
 */
sealed interface OrderDetailsUIItems : GenericListItem {

    /** How an ordered product row is drawn: plain, with a selection checkbox, or in a complaint with a delete button. */
    enum class OrderedProductMode { Regular, Selection, Complaint }

    /**
     * Prices and VAT are held as ready-made strings; nothing here computes or formats them.
     */
    data class OrderedProductItem(
        val id: Int,
        val imageUrl: String,
        val description: String,
        val grossAmount: String,
        val mva: String,
        val quantity: Int,
        val discount: ProductListItem.Tag? = null,
        val tags: List<ProductListItem.Tag> = emptyList(),
        val canFileOrderComplaint: Boolean = false,
        val bonus: BonusPillUi? = null,
        val mode: OrderedProductMode = OrderedProductMode.Regular,
        val isSelected: Boolean = false,
        override val title: String? = null,
        override val requestAccessibilityFocus: Boolean = false,
    ) : OrderDetailsUIItems {
        /**
         * The list key comes from the product id: id 42 gives OrderedProductItem42, so two rows
         * for the same product share a key.
         */
        override val itemId: String get() = "OrderedProductItem$id"
    }

    /**
     * isLastInGroup marks the final extra line of its group; it has no default, so every builder
     * must set it.
     */
    data class OrderedExtraLineItem(
        val style: ExtraLineItemStyle,
        val items: List<ExtraLineItem>,
        val isLastInGroup: Boolean,
        override val title: String? = null,
        override val requestAccessibilityFocus: Boolean = false,
    ) : OrderDetailsUIItems

    /**
     * title is non-null here, unlike the other rows, where it may be null.
     */
    data class OrderedInfoItem(
        override val title: String,
        val content: List<String>,
        override val requestAccessibilityFocus: Boolean = false,
    ) : OrderDetailsUIItems

    data class OrderedRecipeItem(
        override val title: String?,
        val item: RecipeUiItem,
        override val requestAccessibilityFocus: Boolean = false,
    ) : OrderDetailsUIItems

    data class OrderedDinnerItem(
        override val title: String?,
        val item: ShopList,
        override val requestAccessibilityFocus: Boolean = false,
    ) : OrderDetailsUIItems

    data class OrderDetailsAlert(
        val alertItem: AlertItem,
        override val title: String? = null,
        override val requestAccessibilityFocus: Boolean = false,
    ) : OrderDetailsUIItems

    data class DoorStepDeliveryInfo(
        val doorStepDeliveryStatus: Boolean,
        val toggleUrl: String,
        override val title: String? = null,
        override val requestAccessibilityFocus: Boolean = false,
    ) : OrderDetailsUIItems

    /**
     * Only the first six fields are required. The cut-off text, nested parts, image, actions and
     * survey destination default to null, so each can be left out on its own.
     */
    data class OrderSummary(
        val orderNumber: String,
        val status: String,
        val paymentStatusText: String,
        val paymentStatus: PaymentStatus,
        val deliveryTime: String,
        val address: String,
        val cutOffText: String? = null,
        val alertBanner: OrderDetailsAlert? = null,
        val doorStepDelivery: DoorStepDeliveryInfo? = null,
        val deliveryImageUrl: String? = null,
        val orderAgainAction: OrderDetailsAction? = null,
        val fileReportAction: OrderDetailsAction? = null,
        val surveyDestination: Navigation? = null,
        override val title: String? = null,
        override val requestAccessibilityFocus: Boolean = false,
    ) : OrderDetailsUIItems
}
