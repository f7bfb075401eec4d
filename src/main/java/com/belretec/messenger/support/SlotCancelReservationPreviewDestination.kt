/*
 * Navigation destination with no arguments or deep links that shows the slot cancel reservation
 * preview screen in the default style. The route also serves as the base route, argsFrom reads
 * nothing from the bundle, and invoking it returns the destination itself as the direction.
 */
package com.belretec.messenger.support
import androidx.navigation.NavDeepLink
import androidx.navigation.NamedNavArgument

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.feature.debug.design.feature.SlotCancelReservationPreviewScreen

object SlotCancelReservationPreviewDestination : DirectionDestinationSpec {
    override val arguments: List<NamedNavArgument> get() = emptyList()
    override val deepLinks: List<NavDeepLink> get() = emptyList()
    override val baseRoute: String get() = route
    override val route: String get() = "slot_cancel_reservation_preview_screen"
    override val style: DestinationStyle = DestinationStyle.Default

    @Composable
    override fun DestinationScope<Unit>.Content() {
        SlotCancelReservationPreviewScreen()
    }

    override fun argsFrom(bundle: Bundle?) {
        Unit
    }

    override fun invoke(navArgs: Unit): Direction = this

    /**
     * The string names the screen destination and differs from the route.
     */
    override fun toString() = "SlotCancelReservationPreviewScreenDestination"
}
