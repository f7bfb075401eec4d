package com.belretec.messenger.support
import androidx.navigation.NavDeepLink
import androidx.navigation.NamedNavArgument

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import androidx.lifecycle.SavedStateHandle

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.R
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.recurringSlotReservation.RecurringSlotFormScreen

object RecurringSlotFormDestination : TypedDestinationSpec<RecurringSlotFormScreenDestinationNavArgs> {
    override val arguments: List<NamedNavArgument>
        get() = ListHelpers.listOf(
            arrayOf(
                KoinHolder2.navArgument("isReservationChange", NavArgumentConfigurer(22)),
                KoinHolder2.navArgument("isFullScreen", NavArgumentConfigurer(23)),
                KoinHolder2.navArgument("screenName", NavArgumentConfigurer(24)),
                KoinHolder2.navArgument("isFlowRoot", NavArgumentConfigurer(25))
            )
        )
    override val baseRoute: String get() = "recurring_slot_form_screen"
    override val deepLinks: List<NavDeepLink> get() = emptyList()
    /**
     * The placeholders must use the same four names as arguments, and buildRoute must write the
     * same query keys, or argsFrom finds nothing.
     */
    override val route: String =
        "recurring_slot_form_screen?isReservationChange={isReservationChange}&isFullScreen={isFullScreen}&screenName={screenName}&isFlowRoot={isFlowRoot}"
    override val style: DestinationStyle get() = DetailTransition

    /**
     * All four arguments must be in the bundle. A missing one throws here rather than falling back
     * to the defaults in buildRoute.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): RecurringSlotFormScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun argsFrom(bundle: Bundle?): RecurringSlotFormScreenDestinationNavArgs {
        val defaultConfig = DefaultConfig.INSTANCE
        val isReservationChange = defaultConfig.get("isReservationChange", bundle) as Boolean?
        if (isReservationChange == null) {
            throw RuntimeException(
                "'isReservationChange' argument is not mandatory and not nullable but was not present!"
            )
        } else {
            val isFullScreen = defaultConfig.get("isFullScreen", bundle) as Boolean?
            if (isFullScreen == null) {
                throw RuntimeException("'isFullScreen' argument is not mandatory and not nullable but was not present!")
            } else {
                // screenName is an Int resource id, so it is read through SchedulerDefaults; the
                // three Boolean arguments go through defaultConfig.
                val screenName = SchedulerDefaults.DEFAULT.get("screenName", bundle) as Int?
                if (screenName == null) {
                    throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
                } else {
                    val isFlowRoot = defaultConfig.get("isFlowRoot", bundle) as Boolean?
                    if (isFlowRoot == null) {
                        throw RuntimeException(
                            "'isFlowRoot' argument is not mandatory and not nullable but was not present!"
                        )
                    } else {
                        return RecurringSlotFormScreenDestinationNavArgs(
                            isReservationChange,
                            isFullScreen,
                            screenName,
                            isFlowRoot
                        )
                    }
                }
            }
        }
    }

    /**
     * Keys are written in the same order as in route. Each value is converted by the same helper
     * that argsFrom reads it back with, so the values round-trip.
     */
    fun buildRoute(
        isReservationChange: Boolean = false,
        isFullScreen: Boolean = true,
        screenName: Int = R.string.analytics_screen_regular_deliveries_setup_main,
        isFlowRoot: Boolean = false,
    ): Direction {
        val defaultConfig = DefaultConfig.INSTANCE
        val reservationChangeValue = defaultConfig.toStringValue(isReservationChange)
        val fullScreenValue = defaultConfig.toStringValue(isFullScreen)
        val screenNameValue = SchedulerDefaults.DEFAULT.toStringValue(screenName)
        val flowRootValue = defaultConfig.toStringValue(isFlowRoot)
        val builder = StringBuilder()
        // These two appends plus the final one produce the base route followed by all four
        // key=value pairs.
        StringConcatHelper.appendFiveParts(builder, baseRoute, "?isReservationChange=", reservationChangeValue, "&isFullScreen=")
        StringConcatHelper.appendFiveParts(builder, fullScreenValue, "&screenName=", screenNameValue, "&isFlowRoot=")
        return ComposerUpdater.appendAndCreateLabel(flowRootValue, builder)
    }

    override operator fun invoke(navArgs: RecurringSlotFormScreenDestinationNavArgs): Direction {
        return buildRoute(
            navArgs.isReservationChange,
            navArgs.isFullScreen,
            navArgs.screenName,
            navArgs.isFlowRoot
        )
    }

    @Composable
    override fun ComposeNavBackStackEntry.renderContent() {
        // This relies on lazyComponent holding this destination's nav args; any other type fails
        // the cast.
        val args = navArgs as RecurringSlotFormScreenDestinationNavArgs
        val isReservationChange: Boolean = args.isReservationChange
        RecurringSlotFormScreen(
            navigator,
            isReservationChange,
            args.isFullScreen,
            args.screenName,
            args.isFlowRoot
        )
    }

    override fun toString(): String {
        return "RecurringSlotFormScreenDestination"
    }
}
