/*
 * Destination with no arguments that shows the order tracker's doorstep delivery info as a bottom
 * sheet, handing the navigator to the sheet's content.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import no.norsatix.tienda.feature.orderDetails.bottomsheet.OrderTrackerDoorstepInfoBottomSheet

object DoorstepDeliveryInfoDestination : DirectionDestinationSpec {
    override val baseRoute: String = "order_tracker_doorstep_info_bottom_sheet"

    override val route: String = baseRoute

    /**
     * The bottom sheet style makes the navigation host show this route as a sheet rather than a
     * full screen.
     */
    override val style: DestinationStyle = DestinationStyleBottomSheet

    @Composable
    override fun DestinationScope<Unit>.Content() {
        OrderTrackerDoorstepInfoBottomSheet(destinationsNavigator)
    }

    /**
     * Named after the sheet composable rather than after this object.
     */
    override fun toString(): String = "OrderTrackerDoorstepInfoBottomSheetDestination"
}
