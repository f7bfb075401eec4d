/*
 * Converts a paged order listing DTO into the rows of the orders screen. mapToOrderListUi walks
 * the result groups in order and emits, for each group, a sticky header with its name and
 * formatted gross total, followed by one content row per order summary. Each summary goes through
 * mapToOrderListItem, which matches status strings to PaymentStatus and StepName and decides
 * whether to offer doorstep delivery. A load-more row closes the list when the listing reports
 * more results.
 */
package no.norsatix.tienda.data.mapper

import no.norsatix.tienda.api.model.orders.OrderListingDto
import no.norsatix.tienda.api.model.orders.SummaryDto
import no.norsatix.tienda.core.common.ui.extensions.capitalize
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.ui.util.formatter.PriceFormatter
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.product.StickyHeader
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsUIItems
import no.norsatix.tienda.feature.orderDetails.model.PaymentStatus
import no.norsatix.tienda.feature.orders.model.OrderListItems
import no.norsatix.tienda.feature.orders.model.OrderListModel
import no.norsatix.tienda.feature.orders.model.StatusBanner
import no.norsatix.tienda.feature.orders.model.StepName

fun OrderListingDto.mapToOrderListUi(): OrderListModel {
    // In each header, a missing group name or gross amount becomes an empty string, so the header
    // always has text fields.
    val ui = mutableListOf<GenericListItem>()
    // Only the first header asks for accessibility focus, so the screen reader starts at the top.
    results.forEachIndexed { index, order ->
        ui.add(
            StickyHeader.CartGroup(
                title = order.name ?: "",
                requestAccessibilityFocus = index == 0,
                amountInfo = order.grossAmount?.toDouble()?.let { PriceFormatter.getPrice(it, order.currency) } ?: "",
                orderDetail = true,
            ),
        )
        ui.addAll(
            order.orders
                .map { it.mapToOrderListItem() },
        )
    }
    // The load-more row is appended after all groups, so it always sits last.
    if (hasMoreResults) {
        ui.add(BlockItemUi.ListLoadMoreUi())
    }

    return OrderListModel(ui)
}

/**
 * Unlike the group header, a missing grossAmount here leaves amountInfo null rather than an empty
 * string.
 */
private fun SummaryDto.mapToOrderListItem(): OrderListItems.OrderContentUi =
    OrderListItems.OrderContentUi(
        paymentStatusText = status.paymentStatusText,
        paymentStatus = PaymentStatus.entries.firstOrNull {
            // Matches enum names ignoring case, and any value that matches no entry falls back to
            // GENERIC. StepName below works the same way with UNKNOWN, which is also used when
            // tracking or stepName is absent.
            it.name.equals(status.paymentStatusState, ignoreCase = true)
        } ?: PaymentStatus.GENERIC,
        address = delivery.deliveryAddress,
        deliveryTime = delivery.deliveryTime.capitalize(),
        status = delivery.statusText ?: status.content,
        statusBanner = StatusBanner(
            title = delivery.statusText,
            description = delivery.tracking?.data?.subtitle,
            stepName = delivery.tracking?.stepName?.let { stepName ->
                StepName.entries.firstOrNull { it.name.equals(stepName, ignoreCase = true) } ?: StepName.UNKNOWN
            } ?: StepName.UNKNOWN,
        ),
        orderNumber = orderNumber,
        cutOffText = delivery.cutoffText,
        doorStepDelivery = delivery.tracking?.let {
            // The == true check requires the flag and also rules out null data, which lets
            // isDoorstepDelivery be read without a safe call. A missing toggle URL also hides the
            // option.
            if (it.data?.canSelectDoorstepDelivery == true && it.doorstepDeliveryToggleUrl != null) {
                OrderDetailsUIItems.DoorStepDeliveryInfo(
                    doorStepDeliveryStatus = it.data.isDoorstepDelivery,
                    toggleUrl = it.doorstepDeliveryToggleUrl,
                )
            } else {
                null
            }
        },
        amountInfo = grossAmount?.toDouble()
            ?.let { PriceFormatter.getPrice(it, currency) },
    )
