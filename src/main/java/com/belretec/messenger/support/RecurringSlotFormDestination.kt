/*
 * Navigation destination for the recurring slot form. It declares a route template with four query
 * arguments, their nav types, and the screen content. invoke serializes the values into a
 * Direction, argsFrom reads them back from a Bundle or SavedStateHandle, and Content passes them
 * to RecurringSlotFormScreen. The argument names must match across route, arguments, argsFrom and
 * invoke, or values are lost between them.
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
import no.norsatix.tienda.feature.recurringSlotReservation.RecurringSlotFormScreen

object RecurringSlotFormDestination : TypedDestinationSpec<RecurringSlotFormScreenDestinationNavArgs> {
    override val baseRoute: String = "recurring_slot_form_screen"

    /**
     * Placeholders in braces are filled from the matching query values; three are booleans and
     * screenName is an int.
     */
    override val route: String = "$baseRoute?isReservationChange={isReservationChange}&isFullScreen={isFullScreen}&screenName={screenName}&isFlowRoot={isFlowRoot}"

    override val style: DestinationStyle = DetailTransition

    /**
     * The getter builds a new list on every access.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("isReservationChange") {
                type = booleanNavType
            },
            navArgument("isFullScreen") {
                type = booleanNavType
            },
            navArgument("screenName") {
                type = intNavType
            },
            navArgument("isFlowRoot") {
                type = booleanNavType
            },
        )

    @Composable
    override fun DestinationScope<RecurringSlotFormScreenDestinationNavArgs>.Content() {
        RecurringSlotFormScreen(destinationsNavigator, navArgs.isReservationChange, navArgs.isFullScreen, navArgs.screenName, navArgs.isFlowRoot)
    }

    /**
     * All four values must be present in the bundle. The first missing one throws
     * RuntimeException, so the defaults of invoke are never applied here.
     */
    override fun argsFrom(bundle: Bundle?): RecurringSlotFormScreenDestinationNavArgs {
        val isReservationChange = booleanNavType.safeGet(bundle, "isReservationChange")
            ?: throw RuntimeException("'isReservationChange' argument is not mandatory and not nullable but was not present!")
        val isFullScreen = booleanNavType.safeGet(bundle, "isFullScreen")
            ?: throw RuntimeException("'isFullScreen' argument is not mandatory and not nullable but was not present!")
        val screenName = intNavType.safeGet(bundle, "screenName")
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        val isFlowRoot = booleanNavType.safeGet(bundle, "isFlowRoot")
            ?: throw RuntimeException("'isFlowRoot' argument is not mandatory and not nullable but was not present!")
        return RecurringSlotFormScreenDestinationNavArgs(isReservationChange, isFullScreen, screenName, isFlowRoot)
    }

    /**
     * Converts the handle to a bundle so both paths share the same checks.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): RecurringSlotFormScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: RecurringSlotFormScreenDestinationNavArgs): Direction = with(navArgs) { invoke(isReservationChange, isFullScreen, screenName, isFlowRoot) }

    /**
     * The defaults describe the common entry: not a change, full screen, the regular-deliveries
     * setup analytics string id, and not the flow root. Every value is written into the route, so
     * it always carries all four for argsFrom.
     */
    operator fun invoke(
        isReservationChange: Boolean = false,
        isFullScreen: Boolean = true,
        screenName: Int = R.string.analytics_screen_regular_deliveries_setup_main,
        isFlowRoot: Boolean = false,
    ): Direction = Direction("$baseRoute?isReservationChange=${booleanNavType.serializeValue(isReservationChange)}&isFullScreen=${booleanNavType.serializeValue(isFullScreen)}&screenName=${intNavType.serializeValue(screenName)}&isFlowRoot=${booleanNavType.serializeValue(isFlowRoot)}")

    override fun toString(): String = "RecurringSlotFormScreenDestination"
}
