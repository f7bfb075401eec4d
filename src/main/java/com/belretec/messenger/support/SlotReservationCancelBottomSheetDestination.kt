/*
 * Declares a bottom-sheet navigation destination with no arguments or deep links, whose content
 * shows SlotReservationCancelBottomSheet.
 */
package com.belretec.messenger.support
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import androidx.navigation.NavDeepLink
import androidx.navigation.NamedNavArgument

import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.feature.slotReservation.view.SlotReservationCancelBottomSheet

object SlotReservationCancelBottomSheetDestination : DirectionDestinationSpec {
    /**
     * Both routes are the same string, since no argument segment is appended.
     */
    override val baseRoute = "slot_reservation_cancel_bottom_sheet"
    override val route = "slot_reservation_cancel_bottom_sheet"

    override fun toString(): String = "SlotReservationCancelBottomSheetDestination"

    /**
     * With no arguments, the destination is its own Direction, so invoking it returns this object.
     */
    override fun invoke(args: Unit): Direction = this
    override val arguments: List<NamedNavArgument> get() = emptyList()
    override val deepLinks: List<NavDeepLink> get() = emptyList()

    /**
     * DestinationStyleBottomSheet makes the navigation host show this content as a bottom sheet
     * instead of a full screen.
     */
    override val style: DestinationStyle = DestinationStyleBottomSheet
    /**
     * There are no arguments to read, so the bundle is ignored, including a null one.
     */
    override fun argsFrom(bundle: Bundle?) { }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The sheet gets the destinationsNavigator so it can close itself or move on.
        SlotReservationCancelBottomSheet(destinationsNavigator)
    }
}
