/*
 * Builds the content of an order-details options sheet as a column of option rows followed by a
 * close button. Every row but one reports a click by passing a fixed event to onEvents, so the
 * caller decides how add-to-cart, navigation, customer support, receipt download and dismissal are
 * handled. The two action parameters only switch their rows on and supply the title and
 * description; the event each row sends is set here. The "see where" row is the exception:
 * showSeeWhere gates it, and it calls onSeeOrder directly instead of going through onEvents.
 */
package no.norsatix.tienda.feature.orderDetails.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SelectComplaintItemsDestination
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.feature.orderDetails.OrderDetailsEvents
import no.norsatix.tienda.feature.orderDetails.cell.CellBottomSheetFragmentOption
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsAction
import org.koin.compose.koinInject

@Composable
fun OpenOptionsModal(
    onEvents: (UiEvent) -> Unit,
    action: OrderDetailsAction?,
    navigationAction: OrderDetailsAction?,
    onSeeOrder: (() -> Unit)?,
    helper: ResourceHelper = koinInject(),
    showSeeWhere: Boolean = false
) {
    // Only the two top corners are rounded, using the sheet corner radius; the bottom corners stay
    // square.
    Column(
        modifier =
            Modifier
                .background(TiendaTheme.semanticColors.a.b, RoundedCornerShape(topStart = TiendaDimensions.sheetCornerRadius, topEnd = TiendaDimensions.sheetCornerRadius))
                .fillMaxWidth()
                .padding(SpacingScale.g),
    ) {
        Spacer(modifier = Modifier.height(SpacingScale.e))
        Text(
            text = helper.getString(R.string.order_details_options_sheet_title),
            modifier = Modifier.fillMaxWidth(),
            style = TiendaTheme.typography.j,
        )
        Spacer(modifier = Modifier.height(SpacingScale.e))

        // A null action omits this row. Its title is used as both the visible text and the click
        // label. A click always sends AddToCart, whatever the action holds.
        action?.let {
            CellBottomSheetFragmentOption(
                optionsText = it.title,
                onClickLabel = it.title,
                secondaryText = it.description,
                onClick = onEvents,
                event = OrderDetailsEvents.AddToCart,
            )
        }
        // This row does not depend on action, so either row, both or neither can appear. A click
        // sends a Navigate event to SelectComplaintItemsDestination.
        navigationAction?.let {
            CellBottomSheetFragmentOption(
                optionsText = it.title,
                onClickLabel = it.title,
                secondaryText = it.description,
                onClick = onEvents,
                event = Navigate(Navigation.Direction(SelectComplaintItemsDestination())),
            )
        }

        // The string is read once so the same value serves as the text and the click label. This
        // row has no secondary text and is always shown.
        val contactCustomerService = helper.getString(R.string.order_details_options_sheet_contact_customer_service)
        CellBottomSheetFragmentOption(
            optionsText = contactCustomerService,
            onClickLabel = contactCustomerService,
            onClick = onEvents,
            event = OrderDetailsEvents.ContactCustomerSupport,
        )

        // showSeeWhere defaults to false, so callers must opt in. The row passes onSeeOrder as
        // onAction with no event, and it is still shown when onSeeOrder is null.
        if (showSeeWhere) {
            CellBottomSheetFragmentOption(
                optionsText = helper.getString(R.string.order_details_options_sheet_see_where_we_placed_your_order),
                onClickLabel = helper.getString(R.string.order_details_options_sheet_see_where_we_placed_your_order),
                onAction = onSeeOrder,
            )
        }

        // This row is always present, and it is the only row with an icon.
        CellBottomSheetFragmentOption(
            optionsText = helper.getString(R.string.checkout_download_receipt_cta),
            onClickLabel = helper.getString(R.string.checkout_download_receipt_cta),
            onClick = onEvents,
            icon = R.drawable.ic_download,
            event = OrderDetailsEvents.DownloadReceipt,
        )

        val closeText = helper.getString(R.string.common_close)
        // The button does not hide the sheet itself. It only sends DismissSheet through onEvents,
        // and the caller must close the sheet.
        TiendaPrimaryButton(
            text = closeText,
            onClick = { onEvents(OrderDetailsEvents.DismissSheet) },
            modifier =
                Modifier
                    .padding(top = SpacingScale.e)
                    .fillMaxWidth(),
        )
    }
}
