/*
 * Defines a bottom-sheet destination that opens the next-week slot reservation sheet with two
 * Boolean flags, isPreview and isFullScreen. A caller navigates through invoke, which writes both
 * flags into the route's query string. On arrival the library parses them using the arguments
 * list, and argsFrom rebuilds ReserveSlotNavArgs from a Bundle or SavedStateHandle before Content
 * passes them to the sheet.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.feature.slotReservation.view.NextWeekSlotReservationBottomSheet

data class ReserveSlotNavArgs(
    val isPreview: Boolean = false,
    val isFullScreen: Boolean = false,
)

object ReserveSlotScreen : TypedDestinationSpec<ReserveSlotNavArgs> {
    override val baseRoute: String = "next_week_slot_reservation_bottom_sheet"

    /**
     * Each braced placeholder must match a navArgument name below and a key written by invoke, or
     * that flag is not parsed.
     */
    override val route: String = "$baseRoute?isPreview={isPreview}&isFullScreen={isFullScreen}"

    override val style: DestinationStyle = DestinationStyleBottomSheet

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("isPreview") {
                type = booleanNavType
            },
            navArgument("isFullScreen") {
                type = booleanNavType
            },
        )

    @Composable
    override fun DestinationScope<ReserveSlotNavArgs>.Content() {
        NextWeekSlotReservationBottomSheet(destinationsNavigator, navArgs.isPreview, isFullScreen = navArgs.isFullScreen)
    }

    /**
     * A missing key throws instead of falling back to false, even though ReserveSlotNavArgs
     * declares defaults for both flags.
     */
    override fun argsFrom(bundle: Bundle?): ReserveSlotNavArgs {
        val isPreview = booleanNavType.safeGet(bundle, "isPreview")
            ?: throw RuntimeException("'isPreview' argument is not mandatory and not nullable but was not present!")
        val isFullScreen = booleanNavType.safeGet(bundle, "isFullScreen")
            ?: throw RuntimeException("'isFullScreen' argument is not mandatory and not nullable but was not present!")
        return ReserveSlotNavArgs(isPreview, isFullScreen)
    }

    /**
     * Converts the handle to a Bundle so both entry points share the same parsing and failure
     * rules.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): ReserveSlotNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: ReserveSlotNavArgs): Direction = with(navArgs) { invoke(isPreview, isFullScreen) }

    /**
     * The defaults mirror ReserveSlotNavArgs, so ReserveSlotScreen() builds a route with both
     * flags false.
     */
    operator fun invoke(
        isPreview: Boolean = false,
        isFullScreen: Boolean = false,
    ): Direction = Direction("$baseRoute?isPreview=${booleanNavType.serializeValue(isPreview)}&isFullScreen=${booleanNavType.serializeValue(isFullScreen)}")

    override fun toString(): String = "NextWeekSlotReservationBottomSheetDestination"
}
