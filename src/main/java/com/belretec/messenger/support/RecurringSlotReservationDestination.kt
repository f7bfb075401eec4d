package com.belretec.messenger.support
import androidx.navigation.NavDeepLink

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.recurringSlotReservation.RecurringSlotReservationScreen

object RecurringSlotReservationDestination : DirectionDestinationSpec {
    /**
     * All three arguments are required; a missing one throws instead of falling back to a default.
     */
    override fun argsFrom(bundle: Bundle?): Unit =
        RecurringSlotReservationScreenNavArgs(
            screenName = IntNavType.safeGet("screenName", bundle) as Int?
                ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!"),
            isFullScreen = DefaultConfig.safeGet(
                "isFullScreen",
                bundle
            ) as Boolean? ?: throw RuntimeException("'isFullScreen' argument is not mandatory and not nullable but was not present!"),
            isFlowRoot = DefaultConfig.safeGet("isFlowRoot", bundle) as Boolean?
                ?: throw RuntimeException("'isFlowRoot' argument is not mandatory and not nullable but was not present!")
        )

    private const val BASE_ROUTE = "recurring_slot_reservation_screen"
    /**
     * The route template lists every argument as a query parameter, so argument names here must
     * match the keys read in argsFrom and in the argument list.
     */
    private const val ROUTE =
        "$BASE_ROUTE?screenName={screenName}&isFullScreen={isFullScreen}&isFlowRoot={isFlowRoot}"

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val navArgs = lazyNavArgs.value as RecurringSlotReservationScreenNavArgs
        RecurringSlotReservationScreen(
            navigator = destinationsNavigator,
            screenName = navArgs.screenName,
            isFullScreen = navArgs.isFullScreen,
            isFlowRoot = navArgs.isFlowRoot
        )
    }

    /**
     * The declared types must match the ones used to read and serialize each argument, or reads
     * will return null and throw.
     */
    override val arguments
        get() = listOf(
            navArgument("screenName") {
                type = IntNavType
            },
            navArgument("isFullScreen") {
                type = DefaultConfig
            },
            navArgument("isFlowRoot") {
                type = DefaultConfig
            }
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()
    override val baseRoute: String = BASE_ROUTE
    override val route: String = ROUTE
    override val style: DestinationStyle = DetailTransition

    operator fun invoke(
        screenName: Int,
        isFullScreen: Boolean,
        isFlowRoot: Boolean
    ): Direction =
        Direction(buildString {
            append(BASE_ROUTE)
            append("?screenName=${
                IntNavType.serializeValue(screenName)
            }")
            append("&isFullScreen=${
                DefaultConfig.serializeValue(isFullScreen)
            }")
            append("&isFlowRoot=${
                DefaultConfig.serializeValue(isFlowRoot)
            }")
        })

    /**
     * Only accepts RecurringSlotReservationScreenNavArgs; any other type fails the cast with an
     * exception.
     */
    override operator fun invoke(navArgs: Any): Direction {
        navArgs as RecurringSlotReservationScreenNavArgs
        return invoke(
            screenName = navArgs.screenName,
            isFullScreen = navArgs.isFullScreen,
            isFlowRoot = navArgs.isFlowRoot
        )
    }

    override fun toString(): String = "RecurringSlotReservationScreenDestination"
}
