/*
 * Tells the navigation graph how to reach the recurring slot picker: a route whose query holds
 * three arguments, their nav types, the transition style and the content that receives them.
 * Callers build a Direction with invoke, which writes the arguments into the route. On arrival,
 * argsFrom reads them back from a Bundle or a SavedStateHandle, and Content passes them to
 * RecurringSlotPickerScreen. The placeholder names in route, the navArgument names, the keys read
 * in argsFrom and the query written by invoke must stay identical, or an argument is lost.
 */
package no.norsatix.tienda.feature.recurringSlotReservation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.belretec.messenger.support.toArgsBundle
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.R
import no.norsatix.tienda.app.transition.DetailTransition

/** The recurring delivery slot picker, opened from the recurring delivery form. */
data class RecurringSlotPickerScreenDestinationNavArgs(
    val analyticsScreenName: Int = R.string.analytics_screen_regular_deliveries_setup_slot,
    val trackScreen: Boolean = true,
    val trackScreenOnResume: Boolean = true,
)

object RecurringSlotPickerScreenDestination : TypedDestinationSpec<RecurringSlotPickerScreenDestinationNavArgs> {
    override val baseRoute: String = "recurring_slot_picker_screen"

    override val route: String =
        "$baseRoute?analyticsScreenName={analyticsScreenName}&trackScreen={trackScreen}&trackScreenOnResume={trackScreenOnResume}"

    override val style: DestinationStyle = DetailTransition

    /**
     * A getter, so the list is built anew on each read; these types decide how the route's query
     * strings are parsed into the Bundle that argsFrom reads.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("analyticsScreenName") {
                type = intNavType
            },
            navArgument("trackScreen") {
                type = booleanNavType
            },
            navArgument("trackScreenOnResume") {
                type = booleanNavType
            },
        )

    @Composable
    override fun DestinationScope<RecurringSlotPickerScreenDestinationNavArgs>.Content() {
        RecurringSlotPickerScreen(destinationsNavigator, navArgs.analyticsScreenName, navArgs.trackScreen, navArgs.trackScreenOnResume)
    }

    /**
     * Each argument must be present in the bundle: a missing key throws instead of taking the
     * default from the nav args class.
     */
    override fun argsFrom(bundle: Bundle?): RecurringSlotPickerScreenDestinationNavArgs {
        val analyticsScreenName = intNavType.safeGet(bundle, "analyticsScreenName")
            ?: throw RuntimeException("'analyticsScreenName' argument is not mandatory and not nullable but was not present!")
        val trackScreen = booleanNavType.safeGet(bundle, "trackScreen")
            ?: throw RuntimeException("'trackScreen' argument is not mandatory and not nullable but was not present!")
        val trackScreenOnResume = booleanNavType.safeGet(bundle, "trackScreenOnResume")
            ?: throw RuntimeException("'trackScreenOnResume' argument is not mandatory and not nullable but was not present!")
        return RecurringSlotPickerScreenDestinationNavArgs(analyticsScreenName, trackScreen, trackScreenOnResume)
    }

    /**
     * Converts the saved state to a Bundle so both entry points share one parsing path.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): RecurringSlotPickerScreenDestinationNavArgs =
        argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: RecurringSlotPickerScreenDestinationNavArgs): Direction =
        with(navArgs) { invoke(analyticsScreenName, trackScreen, trackScreenOnResume) }

    /**
     * Example: invoke(trackScreen = false) keeps the default string resource id and
     * trackScreenOnResume, and only the trackScreen query value changes; each value is written by
     * its nav type's serializeValue.
     */
    operator fun invoke(
        analyticsScreenName: Int = R.string.analytics_screen_regular_deliveries_setup_slot,
        trackScreen: Boolean = true,
        trackScreenOnResume: Boolean = true,
    ): Direction = Direction(
        "$baseRoute?analyticsScreenName=${intNavType.serializeValue(analyticsScreenName)}" +
            "&trackScreen=${booleanNavType.serializeValue(trackScreen)}&trackScreenOnResume=${booleanNavType.serializeValue(trackScreenOnResume)}",
    )

    override fun toString(): String = "RecurringSlotPickerScreenDestination"
}
