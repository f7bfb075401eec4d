/*
 * Renders one order in the orders list as a tappable card that opens that order's details screen.
 * The card stacks the delivery time and address, a payment pill with the amount, an optional
 * status callout and an optional doorstep-delivery toggle. Each user action goes up through the
 * caller's onEvent as a UiEvent. The code keeps no state: what it shows comes only from
 * orderContent.
 */
package no.norsatix.tienda.feature.orders.cell

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.belretec.messenger.support.OrderDetailsScreen
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCallOut
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KToggle
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.alert.AlertItem
import no.norsatix.tienda.core.ui.model.alert.AlertType
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsUIItems
import no.norsatix.tienda.feature.orders.OrdersListingEvents
import no.norsatix.tienda.feature.orders.PaymentInformationPill
import no.norsatix.tienda.feature.orders.model.OrderListItems
import no.norsatix.tienda.feature.orders.model.StatusBanner
import no.norsatix.tienda.feature.orders.model.StepName
import org.koin.compose.koinInject

/**
 * A modifier from the caller replaces the default horizontal padding, so callers that pass one
 * must add their own spacing; helper comes from Koin unless one is given.
 */
@Composable
fun CellOrder(
    orderContent: OrderListItems.OrderContentUi,
    modifier: Modifier = Modifier.padding(horizontal = SpacingScale.e),
    helper: ResourceHelper = koinInject(),
    onEvent: (UiEvent) -> Unit
) {
    KCard(
        modifier = modifier
            .fillMaxWidth()
            .clickableRipple {
                // A tap anywhere on the card sends one Navigate event carrying the order number
                // and the analytics string resource for the details screen.
                onEvent(
                    Navigate(
                        Navigation.Direction(
                            OrderDetailsScreen(orderContent.orderNumber, R.string.analytics_screen_order_details)
                        )
                    )
                )
            },
        type = CardType.FILL_WITH_BORDER
    ) {
        Column(modifier = Modifier.padding(SpacingScale.e)) {
            DeliveryTimeAndAddress(orderContent, Modifier)
            PaymentInformation(orderContent, Modifier.padding(top = SpacingScale.e))

            // The callout shows only for a known step that is not finished, so a PROCESSING or
            // SHIPPED banner appears while UNKNOWN and DELIVERED show nothing.
            if (orderContent.statusBanner.stepName != StepName.UNKNOWN &&
                orderContent.statusBanner.stepName != StepName.DELIVERED
            ) {
                DeliveryAlert(orderContent.statusBanner, helper, Modifier.padding(top = SpacingScale.e))
            }

            // The toggle row is drawn only when doorStepDelivery is non-null, and inside run the
            // value is passed on as this.
            orderContent.doorStepDelivery?.run {
                DeliverOutSideDoor(
                    orderContent.orderNumber,
                    this,
                    helper,
                    Modifier.padding(top = SpacingScale.e),
                    onEvent
                )
            }
        }
    }
}

/**
 * The toggle's checked state is read from info.doorStepDeliveryStatus and is not held here, so a
 * flip only sends the event with the new value, toggle URL and order number, and the switch moves
 * once a new info value comes back from the caller.
 */
@Composable
private fun DeliverOutSideDoor(
    orderNummber: String,
    info: OrderDetailsUIItems.DoorStepDeliveryInfo,
    helper: ResourceHelper,
    modifier: Modifier = Modifier,
    onEvent: (UiEvent) -> Unit
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The label's weight of 1 takes up all spare width, which pushes the toggle to the end of
        // the row.
        Text(
            text = helper.getString(R.string.order_details_doorstep_delivery),
            modifier = Modifier.padding(end = SpacingScale.c).weight(1f),
            style = TiendaTheme.typography.label.copy(color = TiendaTheme.semanticColors.text.secondary)
        )
        KToggle(
            checked = info.doorStepDeliveryStatus,
            onCheckedChange = {
                // The event is passed on through onEvent.
                onEvent(OrdersListingEvents.ToggleDoorStepDelivery(info.toggleUrl, it, orderNummber))
            }
        )
    }
}

@Composable
private fun DeliveryAlert(
    banner: StatusBanner,
    helper: ResourceHelper,
    modifier: Modifier = Modifier
) {
    // A missing title or description becomes an empty string; the callout has no close icon and
    // drops its own events.
    KCallOut(
        alertItem = AlertItem(
            title = banner.title.orEmpty(),
            description = banner.description.orEmpty(),
            alertType = AlertType.Spotlight(),
            hasCloseIcon = false
        ),
        resourceHelper = helper,
        onEvent = {},
        modifier = modifier,
        customIcon = when (banner.stepName) {
            // Icon choice by step: PROCESSING gives the bag, SHIPPED the truck, and any other step
            // that gets this far gives the delivered parcel.
            StepName.PROCESSING -> R.drawable.ic_shop_bag
            StepName.SHIPPED -> R.drawable.ic_truck_delivered
            else -> R.drawable.ic_parcel_delivered
        }
    )
}

@Composable
private fun DeliveryTimeAndAddress(
    ui: OrderListItems.OrderContentUi,
    modifier: Modifier
) {
    // fillMaxWidth is added after the caller's modifier, so the column always spans the card's
    // width.
    Column(modifier = modifier.fillMaxWidth()) {
        Text(text = ui.deliveryTime, style = TiendaTheme.typography.title)
        Text(
            text = ui.address,
            style = TiendaTheme.typography.body.copy(color = TiendaTheme.semanticColors.text.secondary)
        )
    }
}

@Composable
private fun PaymentInformation(
    ui: OrderListItems.OrderContentUi,
    modifier: Modifier = Modifier
) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        PaymentInformationPill(
            text = ui.paymentStatusText,
            status = ui.paymentStatus,
        )
        // The fixed gap keeps the pill and the amount apart even when the amount text is long.
        Spacer(modifier = Modifier.width(SpacingScale.c))
        // The amount fills the rest of the row and is right-aligned, and a null amount shows as
        // empty text.
        Text(
            text = ui.amountInfo.orEmpty(),
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.End,
            style = TiendaTheme.typography.title.copy(color = TiendaTheme.semanticColors.text.primary)
        )
    }
}
