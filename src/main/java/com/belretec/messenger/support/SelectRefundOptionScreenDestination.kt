package com.belretec.messenger.support
import androidx.navigation.NavDeepLink

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.orderDetails.complaints.SelectRefundOptionScreen

object SelectRefundOptionScreenDestination : DirectionDestinationSpec {
    override val baseRoute: String = "select_refund_option_screen"

    /**
     * Argument names must match the placeholders in route, or navigation cannot fill them.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            NavArgumentFactory.create("isFullScreen", ArgumentTypeSetter(13)),
            NavArgumentFactory.create("screenName", ArgumentTypeSetter(14)),
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    /**
     * Both arguments are query parameters. buildRoute produces the same shape with real values.
     */
    override val route: String = "select_refund_option_screen?isFullScreen={isFullScreen}&screenName={screenName}"

    override val style: DestinationStyle = DetailTransition

    fun buildRoute(screenName: Int, isFullScreen: Boolean): Direction {
        // Values go through the nav types' serializers, so argsFrom can parse them back.
        val isFullScreenArg: String = BooleanNavType.serializeValue(isFullScreen)
        val screenNameArg: String = IntNavType.serializeValue(screenName)
        return Direction(route = "$baseRoute?isFullScreen=$isFullScreenArg&screenName=$screenNameArg")
    }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // lazyComponent must hold SelectRefundOptionScreenDestinationNavArgs for this destination,
        // or the cast throws.
        val args = lazyComponent as SelectRefundOptionScreenDestinationNavArgs
        SelectRefundOptionScreen(
            destinationsNavigator,
            args.isFullScreen,
            args.screenName,
        )
    }

    /**
     * Both arguments are required. A bundle missing either one, or a null bundle, throws.
     */
    override fun argsFrom(bundle: Bundle?): Unit {
        return SelectRefundOptionScreenDestinationNavArgs(
            isFullScreen = BooleanNavType.get("isFullScreen", bundle) as Boolean?
                ?: throw RuntimeException(
                    "'isFullScreen' argument is not mandatory and not nullable but was not present!",
                ),
            screenName = IntNavType.get("screenName", bundle) as Int? ?: throw RuntimeException(
                "'screenName' argument is not mandatory and not nullable but was not present!",
            ),
        )
    }

    override fun invoke(navArgs: Any): Direction {
        val targetNavArgs = navArgs as SelectRefundOptionScreenDestinationNavArgs
        return buildRoute(screenName = targetNavArgs.screenName, isFullScreen = targetNavArgs.isFullScreen)
    }

    override fun toString(): String = "SelectRefundOptionScreenDestination"
}
