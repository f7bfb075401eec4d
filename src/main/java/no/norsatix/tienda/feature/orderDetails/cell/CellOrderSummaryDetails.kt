/*
 * Renders the summary block at the top of an order details screen in Jetpack Compose. The public
 * composable stacks an optional alert callout, the order details (status, delivery time, address,
 * optional doorstep toggle), and then at most one trailing element: a cut-off time card or a
 * survey callout. Whether an alert banner is present also decides whether the payment pill
 * appears, so the two never show together. The composables hold no state; every user action is
 * sent out through the single AssortmentEvent callback, and strings come from a ResourceHelper
 * that Koin injects by default.
 */
package no.norsatix.tienda.feature.orderDetails.cell

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.Spacing
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCallOut
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KToggle
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.alert.AlertActionButton
import no.norsatix.tienda.core.ui.model.alert.AlertItem
import no.norsatix.tienda.core.ui.model.alert.AlertType
import no.norsatix.tienda.feature.orderDetails.OrderDetailsEvents
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsUIItems
import no.norsatix.tienda.feature.orders.PaymentInformationPill
import org.koin.compose.koinInject

// region views

@Composable
fun CellOrderSummaryDetails(
    orderSummary: OrderDetailsUIItems.OrderSummary,
    modifier: Modifier = Modifier.background(TiendaTheme.semanticColors.background.secondary),
    helper: ResourceHelper = koinInject(),
    onEvent: (AssortmentEvent) -> Unit,
) {
    // The outer column carries the caller's modifier, which defaults to the secondary background,
    // while the inner column adds the horizontal padding. The background therefore spans the full
    // width and the content is inset.
    Column(modifier = modifier) {
        Column(
            modifier = Modifier
                .padding(horizontal = Spacing.large)
                .fillMaxWidth(),
        ) {
            // The banner and its trailing spacer appear only when alertBanner is non-null, so no
            // empty gap is left when there is no banner.
            orderSummary.alertBanner?.let {
                KCallOut(
                    alertItem = it.alertItem,
                    resourceHelper = helper,
                    onEvent = onEvent,
                )
                Spacer(modifier = Modifier.height(Spacing.large))
            }
            // OrderDetails checks alertBanner again to decide on the payment pill, so exactly one
            // of banner or pill sits above the status text.
            OrderDetails(
                summary = orderSummary,
                helper = helper,
                function = onEvent,
            )

            // Branch order gives cutOffText priority: if both cutOffText and surveyDestination are
            // set, only the cut-off card is shown, and if neither is set nothing follows the
            // details.
            when {
                orderSummary.cutOffText != null -> CutOffTime(text = orderSummary.cutOffText)
                orderSummary.surveyDestination != null -> SurveyLink(
                    navigation = orderSummary.surveyDestination,
                    helper = helper,
                    function = onEvent,
                )

                else -> Unit
            }
        }
    }
}

/**
 * Shows the cut-off text inside a filled card at full width. The top padding separates it from the
 * details above, since the parent column adds no spacing of its own.
 */
@Composable
private fun CutOffTime(text: String) {
    KCard(
        modifier = Modifier
            .padding(top = Spacing.large)
            .fillMaxWidth(),
        type = CardType.FILLED,
    ) {
        Text(
            modifier = Modifier.padding(Spacing.extraLarge),
            text = text,
            style = TiendaTheme.typography.bodySmall,
            color = TiendaTheme.semanticColors.content.primary,
        )
    }
}

/**
 * Lays out the core order facts in a column: the payment pill (only without a banner), the status
 * heading, icon rows for delivery time and address, and an optional doorstep delivery row with a
 * toggle. Toggle changes are reported through the callback, not applied here.
 */
@Composable
private fun OrderDetails(
    summary: OrderDetailsUIItems.OrderSummary,
    helper: ResourceHelper,
    function: (AssortmentEvent) -> Unit,
) {
    Column(modifier = Modifier) {
        if (summary.alertBanner == null) {
            PaymentInformationPill(
                text = summary.paymentStatusText,
                status = summary.paymentStatus,
            )
            Spacer(modifier = Modifier.height(Spacing.large))
        }

        Text(
            text = summary.status,
            modifier = Modifier,
            style = TiendaTheme.typography.heading,
        )
        // The icons have no content description and are treated as decorative. The text takes
        // weight(1f), so long delivery times or addresses wrap within the remaining width instead
        // of pushing past the row.
        Row(modifier = Modifier.padding(top = Spacing.small), verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = rememberVectorPainter(ImageVector.vectorResource(R.drawable.ic_delivery)),
                contentDescription = null,
                tint = TiendaTheme.semanticColors.content.secondary,
            )
            Spacer(modifier = Modifier.width(Spacing.small))
            Text(
                text = summary.deliveryTime,
                modifier = Modifier.weight(1f),
                color = TiendaTheme.semanticColors.content.secondary,
                style = TiendaTheme.typography.body,
            )
        }
        Row(modifier = Modifier.padding(top = Spacing.small), verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = rememberVectorPainter(ImageVector.vectorResource(R.drawable.ic_location)),
                contentDescription = null,
                tint = TiendaTheme.semanticColors.content.secondary,
            )
            Spacer(modifier = Modifier.width(Spacing.small))
            Text(
                text = summary.address,
                modifier = Modifier.weight(1f),
                color = TiendaTheme.semanticColors.content.secondary,
                style = TiendaTheme.typography.body,
            )
        }

        // The doorstep row exists only when doorStepDelivery is non-null. Its checked state is
        // read from doorStepDeliveryStatus, and this composable does not store the new value
        // itself.
        summary.doorStepDelivery?.let { doorStepDelivery ->
            Row(modifier = Modifier.padding(top = Spacing.small), verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = rememberVectorPainter(ImageVector.vectorResource(R.drawable.ic_door)),
                    contentDescription = null,
                    tint = TiendaTheme.semanticColors.content.secondary,
                )
                // Horizontal padding on the label replaces the spacer used in the other rows, so
                // the label is kept clear of both the icon and the toggle.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = Spacing.small),
                    text = helper.getString(R.string.order_details_doorstep_delivery),
                    color = TiendaTheme.semanticColors.content.secondary,
                    style = TiendaTheme.typography.body,
                )
                // Each change sends ToggleDoorStepDelivery with the row's toggleUrl and the new
                // checked value. For example, switching it on emits the event with true.
                KToggle(
                    checked = doorStepDelivery.doorStepDeliveryStatus,
                    onCheckedChange = { checked ->
                        function.invoke(OrderDetailsEvents.ToggleDoorStepDelivery(doorStepDelivery.toggleUrl, checked))
                    },
                )
            }
        }
    }
}

/**
 * Builds an information-type AlertItem on the spot, using localized description and button texts.
 * The button's navigation is the summary's surveyDestination, and the item is rendered through the
 * same KCallOut used for the alert banner.
 */
@Composable
private fun SurveyLink(
    navigation: Navigation,
    helper: ResourceHelper,
    function: (AssortmentEvent) -> Unit,
) {
    // The survey callout is built without a close icon, so onEvent is passed along but the user
    // has no way to close it.
    KCallOut(
        alertItem = AlertItem(
            null,
            description = helper.getString(R.string.order_details_survey_description),
            alertType = AlertType.Information(
                action = AlertActionButton(
                    title = helper.getString(R.string.order_details_survey_button),
                    navigation = navigation,
                    false,
                ),
            ),
            hasCloseIcon = false,
        ),
        resourceHelper = helper,
        modifier = Modifier.padding(top = Spacing.large),
        onEvent = function,
    )
}

// endregion
