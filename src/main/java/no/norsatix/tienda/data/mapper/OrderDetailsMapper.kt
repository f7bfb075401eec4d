package no.norsatix.tienda.data.mapper

import com.belretec.messenger.support.K02
import com.belretec.messenger.support.Ps1
import com.belretec.messenger.support.QD1
import com.belretec.messenger.support.ct1
import com.belretec.messenger.support.kT0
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

private fun OrderedProduct.mapToOrderedProductItem(currency: String): OrderDetailsUIItems.OrderedProductItem {
    val promo = promotion?.toTag(discount)
    return OrderDetailsUIItems.OrderedProductItem(
        productId = productId,
        imageUrl = productImage,
        productName = description,
        currentPrice = PriceFormatter.getPrice(grossAmount, currency),
        vatText = vatText,
        count = quantity.toInt(),
        promotion =
            when {
                // A promotion tag is shown as the price promotion only for a visible discount; a
                // silent or missing discount yields null here even when promo is set.
                discount?.isDiscounted == true && discount.isSilent != true -> promo
                else -> null
            },
        tags = labels.mapLabels() + listOfNotNull(promotion?.addPromotion(promo, false)),
        canReport = canFileOrderComplaint,
        bonusUi = bonusInfo?.mapToBonusUI(true),
    )
}

private fun OrderStatusDto.mapFileComplaint(resourceHelper: ResourceHelper): OrderDetailsAction? {
    // Yields an action only when the status allows a complaint, so the summary can leave the
    // report entry out.
    return if (canFileOrderComplaint) {
        val action =
            OrderDetailsAction(
                resourceHelper.getString(R.string.order_details_report_issue_title),
                null,
                Navigate(
                    direction =
                    no.norsatix.tienda.app.navigation.model.Navigation.Direction(
                        direction = K02.d(K02.a),
                    ),
                ),
            )
        return action
    } else {
        null
    }
}

/**
 * Only NOT_DELIVERED labels are critical; every other label type, including ones added later, is
 * shown as a warning.
 */
fun List<OrderedProductLabel>.mapLabels(): List<ProductListItem.Tag> {
    return map {
        ProductListItem.Tag(
            title = it.title,
            pillType =
            KPillType(
                variant =
                when (it.type) {
                    LabelType.NOT_DELIVERED -> KPillVariant.Critical
                    else -> KPillVariant.Warning
                },
                size = KPillSize.ExtraSmall,
            ),
        )
    }
}

private fun OrderStatusDto.mapOrderAgain(
    resourceHelper: ResourceHelper,
    itemCount: Int,
): OrderDetailsAction? {
    // Order-again is offered only when the status allows it; itemCount chooses the plural form of
    // the description.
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

fun List<InfoDto>.mapOrderInfoToFragmentListUi(resourceHelper: ResourceHelper): GenericListUi {
    return GenericListUi(
        title = resourceHelper.getString(R.string.order_details_order_info_header),
        topBar = TiendaScreenToolbar.Back,
        listItems =
        map {
            OrderDetailsUIItems.OrderedInfoItem(
                heading = it.title,
                infoText = it.content,
            )
        },
    )
}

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
                recipeInfo = recipe.toUiItem(resourceHelper = resourceHelper, becomeMember = true),
            )
        }
    val dinnerList =
        dinners.map { dinner ->
            OrderDetailsUIItems.OrderedDinnerItem(
                title = dinner.title,
                shopList =
                dinner.map(
                    resourceHelper = resourceHelper,
                    downloadShoplist = false,
                    mode = ListMode.DINNER,
                    cartQuantity = cartQuantity,
                    cartTrackingProduct =
                    CartTrackingProduct(
                        listId = dinner.trackingPropertiesDto?.listId,
                        listName = dinner.trackingPropertiesDto?.listName,
                        entryPoint = "Order Detail",
                    ),
                ),
            )
        }
    // Recipes are listed before dinners in the combined list.
    val combinedList = recipeList + dinnerList
    return GenericListUi(
        title = resourceHelper.getString(R.string.dinners_order_confirmation_recipes_and_dinners_cta),
        topBar = TiendaScreenToolbar.Back,
        listItems = combinedList,
    )
}

fun OrderDetailsDto.mapToOrderDetailsUi(
    resourceHelper: ResourceHelper,
    sharedPreferenceHelper: SharedPreferenceHelper,
    deepLinker: DeepLinker,
): OrderDetails {
    // Each group is marked as last only when its index equals lastIndex; with one group that group
    // is both first and last, and with none the list is empty.
    val extraItemGroups =
        items.extraItemGroups.mapIndexed { index, group ->
            val style =
                group.displayStyle.asEnumOrNull(ExtraLineItemStyle.Secondary)
            OrderDetailsUIItems.OrderedExtraLineItem(
                style = style,
                lineItems =
                group.items.map { lineItem ->
                    ExtraLineItem(
                        amount = PriceFormatter.getPrice(lineItem.grossAmount, summary.currency),
                        amountAccessibility =
                        PriceFormatter.getAccessibilityPrice(
                            lineItem.grossAmount,
                            summary.currency,
                        ),
                        title = lineItem.description,
                        modalText = lineItem.longDescription?.content?.reduce { acc, line -> acc + "\n" + line },
                        modalTitle = lineItem.longDescription?.title,
                    )
                },
                isLastInGroup = items.extraItemGroups.lastIndex == index,
            )
        }
    // Recipes take precedence; dinner lists are checked only when recipes is null, and the value
    // serves only as a presence check for the section link.
    val recipeDto = recipes ?: dinnerLists
    // Nullable entries let the primary action and the recipes link drop out; listOfNotNull below
    // keeps the remaining order of action, info link, recipes link.
    val baseArray =
        arrayOf<GenericListItem?>(
            mapPrimaryAction(resourceHelper = resourceHelper),
            OrderDetailsSectionLink(
                title = resourceHelper.getString(R.string.order_details_order_info_header),
                image = BlockImageUi.HasImage(ImageUi.VectorResource(R.drawable.ic_info_material)),
                navigate =
                Navigate(
                    direction =
                    no.norsatix.tienda.app.navigation.model.Navigation.Direction(
                        direction =
                        Ps1.c(
                            R.string.analytics_screen_order_info,
                            summary.orderNumber,
                        ),
                    ),
                ),
            ),
            if (recipeDto != null) {
                // This link is shown whenever either list is non-null, even if that list is empty.
                OrderDetailsSectionLink(
                    title = resourceHelper.getString(R.string.dinners_order_confirmation_recipes_and_dinners_cta),
                    image =
                    BlockImageUi.HasImage(
                        ImageUi.VectorResource(R.drawable.ic_recipeshopping_v0_material),
                    ),
                    navigate =
                    Navigate(
                        direction =
                        no.norsatix.tienda.app.navigation.model.Navigation.Direction(
                            direction =
                            ct1.c(
                                R.string.analytics_screen_ordered_recipes,
                                summary.orderNumber,
                            ),
                        ),
                    ),
                )
            } else {
                null
            },
        )
    return OrderDetails(
        summary = summary.mapToOrderSummaryItem(deepLinker, resourceHelper, sharedPreferenceHelper, activeSurveyId, items.productCount),
        items = items.mapToOrderDetailsTabItems(summary.currency, deepLinker),
        sectionLinks = listOfNotNull(*baseArray),
        extraItemGroups = extraItemGroups,
        productCount = items.productCount,
        savings = summary.bonus?.let { BonusBannerUi(it.title, it.description, it.trailingText) },
    )
}

private fun OrderDetailsDto.mapPrimaryAction(
    resourceHelper: ResourceHelper,
): GenericListItem? {
    val primaryAction = summary.status.primaryAction

    // A complaint action from the server wins over the change options; options are mapped only
    // when the primary action is absent or of another kind.
    return if (primaryAction?.kind == OrderActionKindDto.FILE_ORDER_COMPLAINT) {
        OrderDetailsAction(
            primaryAction.title,
            primaryAction.description,
            Navigate(
                direction =
                no.norsatix.tienda.app.navigation.model.Navigation.Direction(
                    direction = K02.d(K02.a),
                ),
            ),
        )
    } else if (options != null) {
        // The smart cast on options works because it is a val read from the receiver in the same
        // expression.
        OrderDetailsMakeChanges(options.mapOptions(summary.orderNumber, resourceHelper))
    } else {
        null
    }
}

private fun ItemsDto.mapToOrderDetailsTabItems(
    currency: String,
    deepLinker: DeepLinker,
): List<GenericListItem> {
    val itemsList = mutableListOf<GenericListItem>()
    // The leading spacer is always added, so the list is never empty even with no item groups.
    itemsList.add(SpacerItem(spacing = kT0.c))
    // The mapped alert is not added to the list.
    alertBanner?.mapAlertItem(deepLinker)
    // Each group contributes its sticky header followed by its products, keeping products beneath
    // the header they belong to.
    itemGroups.forEach { group ->
        itemsList.add(
            StickyHeader.CartGroup(group.name, null, true),
        )
        val productItems =
            group.orderedProducts.map { product ->
                product.mapToOrderedProductItem(currency)
            }
        itemsList.addAll(productItems)
    }
    // Returns a read-only copy so callers cannot mutate the builder list.
    return itemsList.toList()
}

private fun SummaryDto.mapToOrderSummaryItem(
    deepLinker: DeepLinker,
    resourceHelper: ResourceHelper,
    sharedPreferenceHelper: SharedPreferenceHelper,
    activeSurveyId: String?,
    itemCount: Int,
): OrderDetailsUIItems.OrderSummary {
    return OrderDetailsUIItems.OrderSummary(
        paymentMethodText = status.paymentStatusText,
        paymentStatus = status.paymentStatusState.asEnumOrNull(PaymentStatus.GENERIC),
        deliveryAddress = delivery.deliveryAddress,
        deliveryTime = delivery.deliveryTime,
        deliveryStatusDescription = delivery.statusText ?: status.content,
        orderNumber = orderNumber,
        cutOffText = delivery.cutoffText,
        alertBanner =
            status.alertBanner?.let { banner ->
                OrderDetailsUIItems.OrderDetailsAlert(
                    item =
                    AlertItem(
                        title = banner.title,
                        text = banner.content,
                        type =
                        AlertType.Warning(
                            button =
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
        doorStepDeliveryInfo =
            delivery.tracking?.let { tracking ->
                val data = tracking.data
                // Doorstep info is offered only when tracking data exists, selection is explicitly
                // allowed, and a toggle URL is present; a null canSelectDoorstepDelivery counts as
                // not allowed.
                if (data != null && data.canSelectDoorstepDelivery == true && tracking.doorstepDeliveryToggleUrl != null) {
                    OrderDetailsUIItems.DoorStepDeliveryInfo(
                        isDoorStepDelivery = data.isDoorstepDelivery,
                        toggleDoorStepUrl = tracking.doorstepDeliveryToggleUrl,
                    )
                } else {
                    null
                }
            },
        deliveryImageUrl = delivery.deliveryImageUrl,
        addOrderAgain = status.mapOrderAgain(resourceHelper, itemCount),
        reportIssue = status.mapFileComplaint(resourceHelper),
        survey =
            activeSurveyId?.let { id ->
                no.norsatix.tienda.app.navigation.model.Navigation.Direction(
                    direction =
                    QD1.c(
                        R.string.analytics_screen_post_delivery_survey,
                        getSurveyUrl(sharedPreferenceHelper, id),
                        true,
                    ),
                )
            },
    )
}

fun OrderDetailsAlertBannerDto.mapAlertItem(deepLinker: DeepLinker): OrderDetailsUIItems.OrderDetailsAlert =
    OrderDetailsUIItems.OrderDetailsAlert(
        item =
        AlertItem(
            title = title,
            text = content,
            type =
            AlertType.Warning(
                button =
                ctaButton?.let {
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
