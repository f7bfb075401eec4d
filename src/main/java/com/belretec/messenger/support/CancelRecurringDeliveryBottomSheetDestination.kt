/*
 * Describes a bottom-sheet destination that carries a Boolean cancelAll and an Int screenName as
 * path segments. A caller builds a Direction with invoke, which serializes both values into the
 * route. On arrival, argsFrom reads them back from a Bundle or SavedStateHandle. Content then
 * passes them, with the navigator and a Boolean result-back navigator, to the sheet composable.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.feature.recurringSlotReservation.CancelRecurringDeliveryBottomSheet

object CancelRecurringDeliveryBottomSheetDestination : TypedDestinationSpec<CancelRecurringDeliveryNavArgs> {
    override val baseRoute: String = "cancel_recurring_delivery_bottom_sheet"

    /**
     * Both placeholders are path segments, so a route missing either one does not match this
     * destination.
     */
    override val route: String = "$baseRoute/{cancelAll}/{screenName}"

    override val style: DestinationStyle = DestinationStyleBottomSheet

    /**
     * Built anew on each access, and each key must match a placeholder in route so that the values
     * are found by name.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("cancelAll") {
                type = booleanNavType
            },
            navArgument("screenName") {
                type = intNavType
            },
        )

    @Composable
    override fun DestinationScope<CancelRecurringDeliveryNavArgs>.Content() {
        // The result-back navigator lets the sheet return a Boolean to whichever screen opened it.
        CancelRecurringDeliveryBottomSheet(destinationsNavigator, navArgs.cancelAll, resultBackNavigator<Boolean>(booleanNavType), navArgs.screenName)
    }

    /**
     * Throws a RuntimeException if either key yields no value, so the sheet is never shown with
     * partial arguments.
     */
    override fun argsFrom(bundle: Bundle?): CancelRecurringDeliveryNavArgs {
        val cancelAll = booleanNavType.safeGet(bundle, "cancelAll")
            ?: throw RuntimeException("'cancelAll' argument is mandatory but was not present!")
        val screenName = intNavType.safeGet(bundle, "screenName")
            ?: throw RuntimeException("'screenName' argument is mandatory but was not present!")
        return CancelRecurringDeliveryNavArgs(cancelAll, screenName)
    }

    /**
     * Converts saved state to a bundle so that both entry points share the same mandatory checks.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): CancelRecurringDeliveryNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: CancelRecurringDeliveryNavArgs): Direction = with(navArgs) { invoke(cancelAll, screenName) }

    /**
     * For example, invoke(true, 3) gives the base route followed by the serialized true and 3 as
     * two more path segments.
     */
    operator fun invoke(
        cancelAll: Boolean,
        screenName: Int,
    ): Direction = Direction("$baseRoute/${booleanNavType.serializeValue(cancelAll)}/${intNavType.serializeValue(screenName)}")

    override fun toString(): String = "CancelRecurringDeliveryBottomSheetDestination"
}
