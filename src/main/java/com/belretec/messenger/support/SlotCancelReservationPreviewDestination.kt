package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.feature.debug.design.feature.SlotCancelReservationPreviewScreen

/**
 * The destination takes no arguments, so the object also serves as its own args, and invoke
 * returns it.
 */
object SlotCancelReservationPreviewDestination : ComposeDestinationBase(), ComposeDestination, NavDestinationArgs {
    override val arguments: List<Any?> get() = emptyList()
    override val deepLinks: List<Any?> get() = emptyList()
    /**
     * The base route and the route are the same because there are no argument placeholders.
     */
    override val baseRoute: String get() = route
    override val route: String get() = "slot_cancel_reservation_preview_screen"
    override val style: TransitionStyle = DefaultTransitionStyle

    @Composable
    override fun ComposeNavBackStackEntry.Content() {
        SlotCancelReservationPreviewScreen()
    }

    override fun argsFrom(bundle: Bundle) {
        // Bundles are ignored because there is nothing to read.
        Unit
    }

    override fun invoke(navArgs: Unit): NavDestinationArgs = this

    /**
     * This name differs from the object's class name.
     */
    override fun toString() = "SlotCancelReservationPreviewScreenDestination"
}
