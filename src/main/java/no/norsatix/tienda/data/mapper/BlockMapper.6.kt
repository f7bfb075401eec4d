package no.norsatix.tienda.data.mapper

import com.belretec.messenger.support.CancelOrderScreen
import com.belretec.messenger.support.ModifyOrderScreen
import com.belretec.messenger.support.ReadOnlyList
import com.belretec.messenger.support.WebViewScreen
import com.belretec.messenger.support.toReadOnlyList
import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.blocks.BlockActionDto
import no.norsatix.tienda.api.model.blocks.BlockActionMethodDto
import no.norsatix.tienda.api.model.blocks.BlockItemDto
import no.norsatix.tienda.api.model.blocks.LinkListItemDto
import no.norsatix.tienda.api.model.blocks.RepurchaseOrderDto
import no.norsatix.tienda.api.model.orders.TrackerOptionsDto
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.WebViewParam
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi
import no.norsatix.tienda.data.repository.cart.CartData
import no.norsatix.tienda.feature.recurringSlotReservation.components.OptionAction

private suspend fun LinkListItemDto.mapLinkListItem(
    deepLinkService: DeepLinker?,
): LinkedListItemUi =
    LinkedListItemUi(
        id = "linked-list",
        title = title,
        text = subtitle,
        pill = pill?.let { pillDto -> pillDto.mapPill() },
        icon = icon?.let { iconDto -> iconDto.mapIcon() },
        navigation = target.mapNavigation(id = target?.title ?: "", deepLinkService = deepLinkService),
    )

private suspend fun BlockItemDto.ListBlock.mapListNew(
    id: String,
    cartData: CartData?,
    deepLinkService: DeepLinker?,
    resourceHelper: ResourceHelper,
    requestAccessibilityFocus: Boolean,
): List<BlockItemUi> =
    buildList {
        val hasHeaderItem =
            !title.isNullOrBlank() ||
                !description.isNullOrBlank()

        if (hasHeaderItem) {
            add(
                BlockItemUi.ListHeaderUi(
                    id = id,
                    title = title ?: "",
                    description = description ?: "",
                    isDividerVisible = links.isNullOrEmpty(),
                ).apply {
                    this.requestAccessibilityFocus = requestAccessibilityFocus
                },
            )
        }

        // A banner is added only when it is present and maps to a non-null item. It always sits
        // between the header and the list items.
        banner?.mapCategoryBanner(deepLinkService)?.let { add(it) }

        // List items may request accessibility focus only when no header was added; otherwise the
        // header takes it, so at most one of them asks for focus.
        val listItems =
            mapItems(
                id,
                cartData,
                deepLinkService = deepLinkService,
                resourceHelper = resourceHelper,
                requestAccessibilityFocus = requestAccessibilityFocus && !hasHeaderItem,
            )

        addAll(listItems)

        // A footer needs a dedicated button, or a header above a list made only of products.
        val shouldAddFooter = button != null || (hasHeaderItem && listItems.all {
            it is BlockItemUi.ProductUi || it is BlockItemUi.ProductListUi
        })

        if (shouldAddFooter) {
            // The footer title prefers the button title, then the block title, then an empty
            // string.
            val footerTitle =
                button?.title
                    ?: title
                    ?: ""
            add(
                BlockItemUi.ListFooterUi(
                    id = id,
                    actionButtonUi = button.mapButton(id, deepLinkService),
                    isDividerVisible = links.isNullOrEmpty() && id != "for-you-product-lists",
                    title = footerTitle,
                ),
            )
        }
    }

// Load-more and refresh actions stay on the current page; other actions are resolved by the deep linker.
private suspend fun BlockActionDto?.mapNavigation(
    id: String,
    title: String? = null,
    deepLinkService: DeepLinker? = null,
): Navigation =
    if (deepLinkService != null && this != null) {
        // A null method falls through to the deep linker and is treated as MODAL.
        when (method) {
            // Both load-more variants map to LoadMore; the boolean records whether it was
            // LOAD_MORE_DYNAMIC.
            BlockActionMethodDto.LOAD_MORE, BlockActionMethodDto.LOAD_MORE_DYNAMIC ->
                Navigation.Action.LoadMore(id, uri, method == BlockActionMethodDto.LOAD_MORE_DYNAMIC)
            BlockActionMethodDto.REFRESH ->
                Navigation.Action.Refresh(uri, id)
            else -> deepLinkService.generateNavigation(
                url = uri,
                title = title ?: this.title ?: "",
                resolvedPage = resolvedPage,
                method = method ?: BlockActionMethodDto.MODAL
            )
        }
    } else {
        // Without a deep linker or an action, the result is Navigation.Unknown and never null.
        Navigation.Unknown()
    }

/**
 * Each option appears only when its flag is set. Options keep this order: cancel, delivery time,
 * delivery address, remove items. With all flags false, the list is empty.
 */
fun TrackerOptionsDto.mapOptions(
    orderNumber: String,
    resourceHelper: ResourceHelper,
): ReadOnlyList<OptionAction> =
    listOfNotNull(
        if (canBeCancelled) {
            // Only the cancel option sets isEnabled explicitly. It passes a Direction without
            // wrapping it in Navigate.
            OptionAction(
                text = resourceHelper.getString(R.string.open_order_change_order_helper_cancel_order_cta),
                icon = R.drawable.ic_x,
                navigation = Navigation.Direction(dest = CancelOrderScreen.create(orderNumber)),
                isEnabled = true,
            )
        } else {
            null
        },
        if (canEditDelivery) {
            // The delivery-time and delivery-address options both depend on canEditDelivery and
            // open the same slotPickerUrl in a web view.
            OptionAction(
                text = resourceHelper.getString(R.string.open_order_change_delivery_time),
                icon = R.drawable.ic_calendar_clock,
                navigation =
                    Navigate(
                        navigation =
                            Navigation.Direction(
                                dest =
                                    WebViewScreen.create(
                                        webViewParam = WebViewParam(url = slotPickerUrl),
                                        analyticsScreen = R.string.analytics_screen_webview,
                                    ),
                            ),
                    ),
            )
        } else {
            null
        },
        if (canEditDelivery) {
            OptionAction(
                text = resourceHelper.getString(R.string.open_order_change_delivery_address),
                icon = R.drawable.ic_pencil,
                navigation =
                    Navigate(
                        navigation =
                            Navigation.Direction(
                                dest =
                                    WebViewScreen.create(
                                        webViewParam = WebViewParam(url = slotPickerUrl),
                                        analyticsScreen = R.string.analytics_screen_webview,
                                    ),
                            ),
                    ),
            )
        } else {
            null
        },
        if (canRemoveFromOrder) {
            OptionAction(
                text = resourceHelper.getString(R.string.open_order_order_confirmed_remove_items_cta),
                icon = R.drawable.ic_pencil_off,
                navigation =
                    Navigate(
                        navigation = Navigation.Direction(dest = ModifyOrderScreen.create(orderNumber, true)),
                    ),
            )
        } else {
            null
        },
    ).toReadOnlyList()

private suspend fun RepurchaseOrderDto.mapOrder(
    deepLinker: DeepLinker?,
): BlockItemUi.RepurchaseOrderUi =
    BlockItemUi.RepurchaseOrderUi(
        title = title,
        orderId = id,
        images =
            (images ?: emptyList()).map { ImageUi.Uri(it.url) },
        orderInfo = description,
        orderNumber = orderNumber,
        buttonUi = button.mapButton(id, deepLinker, clickEventData = trackingProperties.mapToClickEventData()).let {
                // Only an ActionButton takes the size from the DTO's button; any other button type
                // is kept as mapped.
                if (it is BlockButtonUi.ActionButton) it.copy(size = button.size.getButtonSize()) else it
            },
    )
