/*
 * Turns order-details API objects into the UI models for three screens: the main order screen, an
 * order-info list and a recipes-and-dinners list. mapToOrderDetailsUi is the main entry point. It
 * builds the extra line-item groups and a row of buttons, then delegates the summary card to
 * mapToOrderSummaryItem and the product tab to mapToOrderDetailsTabItems. Enum values that arrive
 * as strings are matched case-insensitively through asEnumOrNull, which falls back to a fixed
 * default. The two GenericListUi builders are standalone and share no state with the main mapping.
 */
package no.norsatix.tienda.data.mapper

import com.belretec.messenger.ofs.PostShoppingSurveyScreenDestination
import com.belretec.messenger.support.OrderInfoScreenDestination
import com.belretec.messenger.support.OrderedMealsScreenDestination
import com.belretec.messenger.support.SelectComplaintItemsDestination
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.orders.InfoDto
import no.norsatix.tienda.api.model.orders.ItemsDto
import no.norsatix.tienda.api.model.orders.LabelType
import no.norsatix.tienda.api.model.orders.OrderActionKindDto
import no.norsatix.tienda.api.model.orders.OrderDetailsAlertBannerDto
import no.norsatix.tienda.api.model.orders.OrderDetailsDto
import no.norsatix.tienda.api.model.orders.OrderStatusDto
import no.norsatix.tienda.api.model.orders.OrderedProduct
import no.norsatix.tienda.api.model.orders.OrderedProductLabel
import no.norsatix.tienda.api.model.orders.SummaryDto
import no.norsatix.tienda.api.model.product.CartTrackingProduct
import no.norsatix.tienda.api.model.recipe.RecipeDto
import no.norsatix.tienda.api.model.shoplist.ShopListDto
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.ui.screen.TiendaScreenToolbar
import no.norsatix.tienda.core.common.ui.util.formatter.PriceFormatter
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.SpacerItem
import no.norsatix.tienda.core.ui.model.ExtraLineItem
import no.norsatix.tienda.core.ui.model.ExtraLineItemStyle
import no.norsatix.tienda.core.ui.model.GenericListUi
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.alert.AlertActionButton
import no.norsatix.tienda.core.ui.model.alert.AlertItem
import no.norsatix.tienda.core.ui.model.alert.AlertType
import no.norsatix.tienda.core.ui.model.blocks.BlockImageUi
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.core.ui.model.product.StickyHeader
import no.norsatix.tienda.data.mapper.ProductsListUiMapper.addPromotion
import no.norsatix.tienda.data.mapper.ProductsListUiMapper.mapToBonusUI
import no.norsatix.tienda.data.mapper.ProductsListUiMapper.toTag
import no.norsatix.tienda.data.repository.cart.ProductCartId
import no.norsatix.tienda.data.repository.shoplist.ListMode
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper
import no.norsatix.tienda.feature.cart.model.BonusBannerUi
import no.norsatix.tienda.feature.orderDetails.OrderDetailsEvents
import no.norsatix.tienda.feature.orderDetails.model.OrderDetails
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsAction
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsMakeChanges
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsSectionLink
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsUIItems
import no.norsatix.tienda.feature.orderDetails.model.PaymentStatus
import no.norsatix.tienda.feature.survey.postshopping.getSurveyUrl

/** The enum constant named by this string (case ignored), or [default] when none matches. */
private inline fun <reified T : Enum<T>> String?.asEnumOrNull(default: T): T =
    enumValues<T>().firstOrNull { it.name.equals(this, ignoreCase = true) } ?: default

/**
 * Builds one product row, formatting the gross amount in the order's currency. The promotion tag
 * is computed once and reused in two places: as the visible discount and inside the tags list.
 */
private fun OrderedProduct.mapToOrderedProductItem(currency: String): OrderDetailsUIItems.OrderedProductItem {
    val promo = promotion?.toTag(discount)
    return OrderDetailsUIItems.OrderedProductItem(
        id = productId,
        imageUrl = productImage,
        description = description,
        grossAmount = PriceFormatter.getPrice(grossAmount, currency),
        mva = vatText,
        quantity = quantity.toInt(),
        discount =
            when {
                // The discount is shown only when isDiscounted is exactly true and isSilent is not
                // true, so a null isSilent counts as not silent. For example, isDiscounted=true
                // with isSilent=true gives a null discount, yet the promotion tag can still appear
                // in tags.
                discount?.isDiscounted == true && discount.isSilent != true -> promo
                else -> null
            },
        tags = labels.mapLabels() + listOfNotNull(promotion?.addPromotion(promo, false)),
        canFileOrderComplaint = canFileOrderComplaint,
        bonus = bonusInfo?.mapToBonusUI(true),
    )
}

/**
 * Returns a report-issue action with no description that opens complaint-item selection, or null
 * when canFileOrderComplaint is false.
 */
private fun OrderStatusDto.mapFileComplaint(resourceHelper: ResourceHelper): OrderDetailsAction? {
    return if (canFileOrderComplaint) {
        val action =
            OrderDetailsAction(
                resourceHelper.getString(R.string.order_details_report_issue_title),
                null,
                Navigate(
                    navigation =
                    no.norsatix.tienda.app.navigation.model.Navigation.Direction(
                        direction = SelectComplaintItemsDestination(),
                    ),
                ),
            )
        return action
    } else {
        null
    }
}

/**
 * Maps each label to an extra-small pill tag and keeps the input order. An empty list gives an
 * empty list.
 */
fun List<OrderedProductLabel>.mapLabels(): List<ProductListItem.Tag> {
    return map {
        ProductListItem.Tag(
            title = it.title,
            kPillType =
            KPillType(
                variant =
                when (it.type) {
                    // NOT_DELIVERED is the only label type shown as Critical. Every other type,
                    // including types added to LabelType later, falls to Warning.
                    LabelType.NOT_DELIVERED -> KPillVariant.Critical
                    else -> KPillVariant.Warning
                },
                size = KPillSize.ExtraSmall,
            ),
        )
    }
}

/**
 * Returns the add-to-cart action only when canBeOrderedAgain is true. Clicking it sends
 * OrderDetailsEvents.AddToCart rather than navigating.
 */
private fun OrderStatusDto.mapOrderAgain(
    resourceHelper: ResourceHelper,
    itemCount: Int,
): OrderDetailsAction? {
    // The subtitle's plural form is chosen by itemCount. mapToOrderSummaryItem passes
    // items.productCount here.
    return when {
        canBeOrderedAgain ->
            OrderDetailsAction(
                resourceHelper.getString(R.string.order_details_options_sheet_add_to_cart),
                resourceHelper.getQuantityString(R.plurals.order_details_add_products_number_to_cartformat, itemCount),
                OrderDetailsEvents.AddToCart,
            )

        else -> null
    }
}

/**
 * Builds the order-info screen with a back toolbar. It makes one title/content row per InfoDto, in
 * input order; an empty list gives a screen with only the header title.
 */
fun List<InfoDto>.mapOrderInfoToFragmentListUi(resourceHelper: ResourceHelper): GenericListUi {
    return GenericListUi(
        title = resourceHelper.getString(R.string.order_details_order_info_header),
        toolbar = TiendaScreenToolbar.Back,
        listItems =
        map {
            OrderDetailsUIItems.OrderedInfoItem(
                title = it.title,
                content = it.content,
            )
        },
    )
}

/**
 * Builds the recipes-and-dinners screen. cartQuantity is forwarded to each dinner row so that the
 * row can reflect quantities already in the cart.
 */
fun mapMealsToListUi(
    recipes: List<RecipeDto>,
    dinners: List<ShopListDto>,
    resourceHelper: ResourceHelper,
    cartQuantity: Map<ProductCartId, Int>,
): GenericListUi {
    val recipeList =
        recipes.map { recipe ->
            OrderDetailsUIItems.OrderedRecipeItem(
                title = recipe.title,
                item = recipe.toUiItem(resourceHelper = resourceHelper, isFullWidth = true),
            )
        }
    // Dinner rows use DINNER mode with the swipe menu turned off. The tracking location is fixed
    // to "Order Detail", and the list id and name are null when trackingPropertiesDto is absent.
    val dinnerList =
        dinners.map { dinner ->
            OrderDetailsUIItems.OrderedDinnerItem(
                title = dinner.title,
                item =
                dinner.map(
                    resourceHelper = resourceHelper,
                    isSwipeMenuAllowed = false,
                    listMode = ListMode.DINNER,
                    cartQuantity = cartQuantity,
                    cartTrackingProduct =
                    CartTrackingProduct(
                        fromListId = dinner.trackingPropertiesDto?.listId,
                        trackingListName = dinner.trackingPropertiesDto?.listName,
                        trackingLocation = "Order Detail",
                    ),
                ),
            )
        }
    // All recipes come before all dinners, whatever order the API used.
    val combinedList = recipeList + dinnerList
    return GenericListUi(
        title = resourceHelper.getString(R.string.dinners_order_confirmation_recipes_and_dinners_cta),
        toolbar = TiendaScreenToolbar.Back,
        listItems = combinedList,
    )
}

/**
 * Assembles the full order-details model. The currency from summary is shared by the extra line
 * items and the product rows. items.productCount feeds both the summary's order-again plural and
 * the productCount field.
 */
fun OrderDetailsDto.mapToOrderDetailsUi(
    resourceHelper: ResourceHelper,
    sharedPreferenceHelper: SharedPreferenceHelper,
    deepLinker: DeepLinker,
): OrderDetails {
    // One OrderedExtraLineItem is built per extra group. A null or unrecognised displayStyle falls
    // back to ExtraLineItemStyle.Secondary.
    val extraItemGroups =
        items.extraItemGroups.mapIndexed { index, group ->
            val style =
                group.displayStyle.asEnumOrNull(ExtraLineItemStyle.Secondary)
            // longDescription joins the content lines with newlines: ["a", "b"] becomes "a\nb",
            // and an empty list becomes null through reduceOrNull. isLastInGroup is true only for
            // the final group; with one group, index 0 equals lastIndex 0, so it is true.
            OrderDetailsUIItems.OrderedExtraLineItem(
                style = style,
                items =
                group.items.map { lineItem ->
                    ExtraLineItem(
                        grossAmount = PriceFormatter.getPrice(lineItem.grossAmount, summary.currency),
                        grossAmountAccessibility =
                        PriceFormatter.getAccessibilityPrice(
                            lineItem.grossAmount,
                            summary.currency,
                        ),
                        description = lineItem.description,
                        longDescription = lineItem.longDescription?.content?.reduceOrNull { acc, line -> acc + "\n" + line },
                        title = lineItem.longDescription?.title,
                    )
                },
                isLastInGroup = items.extraItemGroups.lastIndex == index,
            )
        }
    // A non-null list counts as present even when it is empty. The meals link is therefore shown
    // whenever either recipes or dinnerLists is non-null.
    val recipeDto = recipes ?: dinnerLists
    // The fixed button order is primary action, order-info link, then the optional meals link.
    // Null slots are dropped later.
    val baseArray =
        arrayOf<GenericListItem?>(
            mapPrimaryAction(resourceHelper = resourceHelper),
            OrderDetailsSectionLink(
                title = resourceHelper.getString(R.string.order_details_order_info_header),
                image = BlockImageUi.HasImage(ImageUi.VectorResource(R.drawable.ic_info_material)),
                clickEvent =
                Navigate(
                    navigation =
                    no.norsatix.tienda.app.navigation.model.Navigation.Direction(
                        direction =
                        OrderInfoScreenDestination(
                            summary.orderNumber,
                            R.string.analytics_screen_order_info,
                        ),
                    ),
                ),
            ),
            if (recipeDto != null) {
                // Both links pass summary.orderNumber together with an analytics screen string
                // resource to their destination.
                OrderDetailsSectionLink(
                    title = resourceHelper.getString(R.string.dinners_order_confirmation_recipes_and_dinners_cta),
                    image =
                    BlockImageUi.HasImage(
                        ImageUi.VectorResource(R.drawable.ic_recipeshopping_v0_material),
                    ),
                    clickEvent =
                    Navigate(
                        navigation =
                        no.norsatix.tienda.app.navigation.model.Navigation.Direction(
                            direction =
                            OrderedMealsScreenDestination(
                                summary.orderNumber,
                                R.string.analytics_screen_ordered_recipes,
                            ),
                        ),
                    ),
                )
            } else {
                // With neither recipes nor dinner lists, this slot stays null and is removed from
                // the buttons.
                null
            },
        )
    // listOfNotNull keeps between one and three buttons, because the order-info link is never
    // null.
    return OrderDetails(
        orderSummary = summary.mapToOrderSummaryItem(deepLinker, resourceHelper, sharedPreferenceHelper, activeSurveyId, items.productCount),
        productList = items.mapToOrderDetailsTabItems(summary.currency, deepLinker),
        buttons = listOfNotNull(*baseArray),
        extraItems = extraItemGroups,
        productCount = items.productCount,
        bonus = summary.bonus?.let { BonusBannerUi(it.title, it.description, it.trailingText) },
    )
}

/**
 * Picks the top action. A FILE_ORDER_COMPLAINT primary action wins over options. Without it,
 * non-null options become a make-changes block. With neither, the result is null.
 */
private fun OrderDetailsDto.mapPrimaryAction(
    resourceHelper: ResourceHelper,
): GenericListItem? {
    val primaryAction = summary.status.primaryAction

    // The equality check against a non-null enum constant lets Kotlin smart-cast primaryAction to
    // non-null inside this branch. Its own title and description are used, unlike
    // mapFileComplaint, which uses a string resource.
    return if (primaryAction?.kind == OrderActionKindDto.FILE_ORDER_COMPLAINT) {
        OrderDetailsAction(
            primaryAction.title,
            primaryAction.description,
            Navigate(
                navigation =
                no.norsatix.tienda.app.navigation.model.Navigation.Direction(
                    direction = SelectComplaintItemsDestination(),
                ),
            ),
        )
    } else if (options != null) {
        // mapOptions receives the order number so that change actions can refer to this order.
        OrderDetailsMakeChanges(options.mapOptions(summary.orderNumber, resourceHelper))
    } else {
        null
    }
}

/**
 * Flattens the items into one list for the product tab. The order is a spacer, then the optional
 * alert, then each group's sticky header followed by its products.
 */
private fun ItemsDto.mapToOrderDetailsTabItems(
    currency: String,
    deepLinker: DeepLinker,
): List<GenericListItem> {
    val itemsList = mutableListOf<GenericListItem>()
    itemsList.add(SpacerItem(height = SpacingScale.c))
    // The mapped alert, when present, follows the leading spacer.
    alertBanner?.mapAlertItem(deepLinker)?.let { itemsList.add(it) }
    // For example, two groups with 2 and 1 products give: spacer, [alert], header, product,
    // product, header, product. Empty groups still add their header.
    itemGroups.forEach { group ->
        itemsList.add(
            StickyHeader.CartGroup(group.name, requestAccessibilityFocus = true),
        )
        val productItems =
            group.orderedProducts.map { product ->
                product.mapToOrderedProductItem(currency)
            }
        itemsList.addAll(productItems)
    }
    // toList hands back a read-only copy, not the mutable builder.
    return itemsList.toList()
}

/**
 * Builds the summary card. The order-again action, the complaint action and the survey link are
 * each null when their conditions are not met.
 */
private fun SummaryDto.mapToOrderSummaryItem(
    deepLinker: DeepLinker,
    resourceHelper: ResourceHelper,
    sharedPreferenceHelper: SharedPreferenceHelper,
    activeSurveyId: String?,
    itemCount: Int,
): OrderDetailsUIItems.OrderSummary {
    // The payment status falls back to PaymentStatus.GENERIC for null or unknown strings. The
    // status text prefers delivery.statusText and uses status.content only when it is null.
    return OrderDetailsUIItems.OrderSummary(
        paymentStatusText = status.paymentStatusText,
        paymentStatus = status.paymentStatusState.asEnumOrNull(PaymentStatus.GENERIC),
        address = delivery.deliveryAddress,
        deliveryTime = delivery.deliveryTime,
        status = delivery.statusText ?: status.content,
        orderNumber = orderNumber,
        cutOffText = delivery.cutoffText,
        alertBanner =
            status.alertBanner?.let { banner ->
                OrderDetailsUIItems.OrderDetailsAlert(
                    alertItem =
                    AlertItem(
                        title = banner.title,
                        description = banner.content,
                        alertType =
                        AlertType.Warning(
                            action =
                            banner.ctaButton?.let { ctaButton ->
                                AlertActionButton(
                                    ctaButton.title,
                                    deepLinker.getNavigation(ctaButton.resolvedPage, ctaButton.title),
                                    false,
                                )
                            },
                        ),
                    ),
                )
            },
        doorStepDelivery =
            delivery.tracking?.let { tracking ->
                val data = tracking.data
                // Doorstep info is produced only when all three conditions hold: tracking data
                // exists, canSelectDoorstepDelivery is exactly true, and a toggle URL is present.
                // A missing one, or a null or false flag, hides the option.
                if (data != null && data.canSelectDoorstepDelivery == true && tracking.doorstepDeliveryToggleUrl != null) {
                    OrderDetailsUIItems.DoorStepDeliveryInfo(
                        doorStepDeliveryStatus = data.isDoorstepDelivery,
                        toggleUrl = tracking.doorstepDeliveryToggleUrl,
                    )
                } else {
                    // Whenever any of the doorstep conditions fails, doorStepDelivery becomes
                    // null, and it is also null when tracking itself is null.
                    null
                }
            },
        deliveryImageUrl = delivery.deliveryImageUrl,
        orderAgainAction = status.mapOrderAgain(resourceHelper, itemCount),
        fileReportAction = status.mapFileComplaint(resourceHelper),
        surveyDestination =
            activeSurveyId?.let { id ->
                no.norsatix.tienda.app.navigation.model.Navigation.Direction(
                    direction =
                    PostShoppingSurveyScreenDestination(
                        R.string.analytics_screen_post_delivery_survey,
                        sharedPreferenceHelper.getSurveyUrl(id),
                        true,
                    ),
                )
            },
    )
}

/**
 * Wraps a standalone alert banner as a Warning alert with an optional action button. Unlike the
 * summary banner, getNavigation here gets only the URL, with no title.
 */
fun OrderDetailsAlertBannerDto.mapAlertItem(deepLinker: DeepLinker): OrderDetailsUIItems.OrderDetailsAlert =
    OrderDetailsUIItems.OrderDetailsAlert(
        alertItem =
        AlertItem(
            title = title,
            description = content,
            alertType =
            AlertType.Warning(
                action =
                ctaButton?.let {
                    // Inside let, ctaButton is read directly rather than through it, relying on
                    // the smart cast of the property.
                    AlertActionButton(
                        ctaButton.title,
                        deepLinker.getNavigation(
                            url = ctaButton.resolvedPage,
                        ),
                        false,
                    )
                },
            ),
        ),
    )
