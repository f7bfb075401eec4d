package com.belretec.messenger.support
import androidx.navigation.NavDeepLink
import androidx.navigation.NamedNavArgument

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import androidx.lifecycle.SavedStateHandle

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.feature.slotReservation.view.NextWeekSlotReservationBottomSheet

public object ReserveSlotScreen : TypedDestinationSpec<ReserveSlotNavArgs> {
    override val baseRoute: String = "next_week_slot_reservation_bottom_sheet"

    /**
     * Placeholder names must match argsFrom and arguments, or the values are not found.
     */
    override val route: String =
        "next_week_slot_reservation_bottom_sheet?isPreview={isPreview}&isFullScreen={isFullScreen}"

    private val style: X30 = b40

    @Composable
    override fun DestinationScope<ReserveSlotNavArgs>.Content() {
        // Throws ClassCastException unless a is a CW0 whose value is a ReserveSlotNavArgs.
        val navArgs = (this.a as CW0).value as ReserveSlotNavArgs
        NextWeekSlotReservationBottomSheet(f(), navArgs.isPreview, isFullScreen = navArgs.isFullScreen)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): ReserveSlotNavArgs = argsFrom(savedStateHandle.toArgsBundle())


    override fun argsFrom(bundle: Bundle?): ReserveSlotNavArgs {
        val navType = f40.a
        // Both flags are required: an absent value ends in RuntimeException, and a non-Boolean one
        // fails the cast.
        val isPreview = navType.j("isPreview", bundle) as Boolean?
            ?: throw RuntimeException("'isPreview' argument is not mandatory and not nullable but was not present!")
        val isFullScreen = navType.j("isFullScreen", bundle) as Boolean?
            ?: throw RuntimeException("'isFullScreen' argument is not mandatory and not nullable but was not present!")
        return ReserveSlotNavArgs(isPreview, isFullScreen)
    }

    override val style: DestinationStyle = style

    /**
     * Builds the same query order as route, with the values in place of the placeholders.
     */
    fun direction(isPreview: Boolean, isFullScreen: Boolean): V50 {
        val navType = f40.a
        val preview = navType.k(isPreview)
        val fullScreen = navType.k(isFullScreen)
        val builder = StringBuilder()
        StringConcatHelper.appendAll(builder, baseRoute, "?isPreview=", preview, "&isFullScreen=")
        return ComposerUpdater.appendAndCreateLabel(fullScreen, builder)
    }

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            hl0.F("isPreview", NavArgumentSetup(7)),
            hl0.F("isFullScreen", NavArgumentSetup(8)),
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    /**
     * Delegates to direction, so every route for this screen is built one way.
     */
    override fun invoke(navArgs: ReserveSlotNavArgs): T50 =
        ReserveSlotScreen.direction(navArgs.isPreview, navArgs.isFullScreen)

    override fun toString(): String = "NextWeekSlotReservationBottomSheetDestination"
}
