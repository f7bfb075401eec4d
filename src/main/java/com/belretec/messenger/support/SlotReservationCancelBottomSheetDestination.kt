package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.feature.slotReservation.view.SlotReservationCancelBottomSheet

object SlotReservationCancelBottomSheetDestination : ComposeDestinationBase(),
    ComposeDestination,
    NavDestinationArgs<Unit> {
    /**
     * Route and base route are equal because this destination takes no arguments.
     */
    override val baseRoute = "slot_reservation_cancel_bottom_sheet"
    override val route = "slot_reservation_cancel_bottom_sheet"

    override fun toString(): String = "SlotReservationCancelBottomSheetDestination"

    /**
     * Unit arguments carry nothing, so the same singleton serves every navigation.
     */
    override fun invoke(args: Unit): NavDestinationArgs<Unit> = this
    override val arguments: List<Any> get() = emptyList()
    override val deepLinks: List<Any> get() = emptyList()

    override fun transitionSpec(): TransitionSpec = SlotTransitions
    /**
     * No arguments are read from the bundle; it is ignored.
     */
    override fun argsFrom(bundle: Bundle) { }

    @Composable
    override fun DestinationScope.content() {
        // The sheet gets the navigator so it can close itself or move on.
        SlotReservationCancelBottomSheet(navigator)
    }
}
