package com.belretec.messenger.support
import androidx.navigation.NavDeepLink

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import no.norsatix.tienda.R
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.loyalty.ui.LoyaltyScreen
import no.norsatix.tienda.feature.loyalty.ui.LoyaltyScreenDebugPreview

/**
 * The route template's placeholders must match the names used in arguments and argsFrom, or
 * navigation arguments won't be read back.
 */
object BenefitsScreen : DirectionDestinationSpec {
    override val baseRoute: String = "loyalty_screen"
    override val route: String = "loyalty_screen?debugPreview={debugPreview}&screenName={screenName}"
    override val style: DestinationStyle = DetailTransition

    fun buildRoute(debugPreview: LoyaltyScreenDebugPreview?, @StringRes screenName: Int): Direction {
        val debugPreviewValue = DebugPreviewNavType.instance.serializeValue(debugPreview)
        val screenNameValue = IntNavType.instance.serializeValue(screenName)
        return Direction("$baseRoute?debugPreview=$debugPreviewValue&screenName=$screenNameValue")
    }

    fun buildRoute(debugPreview: LoyaltyScreenDebugPreview? = null): Direction {
        // Without a screen name, analytics_screen_perks is used as the default.
        return buildRoute(debugPreview, R.string.analytics_screen_perks)
    }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val navArgs = backStackEntry.navArgs as LoyaltyNavArgs
        LoyaltyScreen(destinationsNavigator, navArgs.debugPreview, navArgs.screenName)
    }

    /**
     * An absent debugPreview becomes null. An absent screenName throws, because it has no default.
     */
    override fun argsFrom(bundle: Bundle?): Unit {
        return LoyaltyNavArgs(
            debugPreview = DebugPreviewNavType.instance.readFrom("debugPreview", bundle) as LoyaltyScreenDebugPreview?,
            screenName = IntNavType.instance.readFrom("screenName", bundle) as Int? ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        )
    }

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            namedArgument("debugPreview") { type = DebugPreviewNavType.instance; nullable = true; defaultValue = null },
            namedArgument("screenName") { type = IntNavType.instance }
        )
    override val deepLinks: List<NavDeepLink> = emptyList()
    /**
     * Rebuilds the route from LoyaltyNavArgs. Any other argument type throws ClassCastException.
     */
    override fun invoke(navArgs: Any): Direction {
        navArgs as LoyaltyNavArgs
        return BenefitsScreen.buildRoute(navArgs.debugPreview, navArgs.screenName)
    }
    override fun toString(): String {
        return "LoyaltyScreenDestination"
    }
}
