/*
 * Defines the Compose Destinations route for the recurring slot reservation screen, with three
 * arguments: an int screenName and the booleans isFullScreen and isFlowRoot. invoke builds a
 * Direction by writing the serialized values into the route's query. argsFrom reads them back from
 * a Bundle or a SavedStateHandle, and Content hands them, with destinationsNavigator, to
 * RecurringSlotReservationScreen. The route pattern, the navArgument names and the keys read in
 * argsFrom all use the same three names, so renaming one means changing all of them.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.R
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.recurringSlotReservation.RecurringSlotReservationScreen

object RecurringSlotReservationDestination : TypedDestinationSpec<RecurringSlotReservationScreenDestinationNavArgs> {
    override val baseRoute: String = "recurring_slot_reservation_screen"

    /**
     * Each {name} placeholder matches a navArgument below and a query key written by invoke.
     */
    override val route: String = "$baseRoute?screenName={screenName}&isFullScreen={isFullScreen}&isFlowRoot={isFlowRoot}"

    override val style: DestinationStyle = DetailTransition

    /**
     * The getter builds a new list each time it is read.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("screenName") {
                type = intNavType
            },
            navArgument("isFullScreen") {
                type = booleanNavType
            },
            navArgument("isFlowRoot") {
                type = booleanNavType
            },
        )

    @Composable
    override fun DestinationScope<RecurringSlotReservationScreenDestinationNavArgs>.Content() {
        RecurringSlotReservationScreen(destinationsNavigator, navArgs.screenName, navArgs.isFullScreen, navArgs.isFlowRoot)
    }

    override fun argsFrom(bundle: Bundle?): RecurringSlotReservationScreenDestinationNavArgs {
        // Each of the three values must be present; a missing one throws RuntimeException, so
        // every route used to reach this screen must carry all three.
        val screenName = intNavType.safeGet(bundle, "screenName")
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        val isFullScreen = booleanNavType.safeGet(bundle, "isFullScreen")
            ?: throw RuntimeException("'isFullScreen' argument is not mandatory and not nullable but was not present!")
        val isFlowRoot = booleanNavType.safeGet(bundle, "isFlowRoot")
            ?: throw RuntimeException("'isFlowRoot' argument is not mandatory and not nullable but was not present!")
        return RecurringSlotReservationScreenDestinationNavArgs(screenName, isFullScreen, isFlowRoot)
    }

    /**
     * A SavedStateHandle is turned into a Bundle and checked by the same rules.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): RecurringSlotReservationScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    /**
     * Unpacks the args and builds the route through the three-parameter invoke.
     */
    override fun invoke(navArgs: RecurringSlotReservationScreenDestinationNavArgs): Direction = with(navArgs) { invoke(screenName, isFullScreen, isFlowRoot) }

    /**
     * screenName defaults to a string resource id passed as an int. Calling invoke() with no
     * arguments uses that id and true for both flags.
     */
    operator fun invoke(
        screenName: Int = R.string.analytics_screen_regular_deliveries_intro,
        isFullScreen: Boolean = true,
        isFlowRoot: Boolean = true,
    ): Direction = Direction("$baseRoute?screenName=${intNavType.serializeValue(screenName)}&isFullScreen=${booleanNavType.serializeValue(isFullScreen)}&isFlowRoot=${booleanNavType.serializeValue(isFlowRoot)}")

    override fun toString(): String = "RecurringSlotReservationScreenDestination"
}
