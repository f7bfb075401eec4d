package com.belretec.messenger.support
import com.ramcosta.composedestinations.spec.DestinationStyle
import androidx.navigation.NavDeepLink
import androidx.navigation.NamedNavArgument

import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.feature.debug.design.promotions.PromotionBadgeScreen

object PromotionBadgeDestination : DirectionDestinationSpec {
    @JvmField
    val BASE_ROUTE: String = "promotion_badge_screen"

    /**
     * Route and base route are equal because the route carries no argument placeholders.
     */
    @JvmField
    val ROUTE: String = "promotion_badge_screen"

    @Composable
    override fun DestinationScope<Unit>.Content() {
        PromotionBadgeScreen()
    }

    /**
     * This screen takes no arguments, so any bundle, including null, maps to Unit.
     */
    override fun argsFrom(bundle: Bundle?): Unit? {
        return Unit
    }

    override fun getTransitions(): TransitionSpec {
        return DestinationStyle.Default
    }

    override val arguments: List<NamedNavArgument> get() {
        return emptyList()
    }

    override val baseRoute: String get() {
        return BASE_ROUTE
    }

    override val deepLinks: List<NavDeepLink> get() {
        return emptyList()
    }

    override val route: String get() {
        return ROUTE
    }

    /**
     * Navigation arguments are ignored; the single object itself serves as the destination for
     * every call.
     */
    override fun invoke(navArgs: Any?): Direction {
        return this
    }

    override fun toString(): String {
        return "PromotionBadgeScreenDestination"
    }
}
