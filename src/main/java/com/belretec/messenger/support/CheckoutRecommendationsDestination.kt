/*
 * Declares an argument-free navigation destination that shows the checkout recommendations screen,
 * passes it the scope's navigator and uses the detail transition as its style.
 */
package com.belretec.messenger.support
import androidx.navigation.NavDeepLink
import androidx.navigation.NamedNavArgument

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.checkout.CheckoutRecommendationsScreen

object CheckoutRecommendationsDestination : DirectionDestinationSpec {
    override val baseRoute: String = "checkout_recommendations_screen"
    override val route: String = baseRoute
    override val arguments: List<NamedNavArgument> = emptyList()
    override val deepLinks: List<NavDeepLink> = emptyList()
    /**
     * No arguments exist, so any bundle, including null, produces Unit.
     */
    override fun argsFrom(bundle: Bundle?): Unit = Unit
    /**
     * The spec acts as its own Direction because the route has no argument values to fill in.
     */
    override fun invoke(navArgs: Unit): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        CheckoutRecommendationsScreen(destinationsNavigator)
    }

    private val transition = DetailTransition

    override val style: DestinationStyle get() {
        return transition
    }

    /**
     * This name differs from baseRoute, so log output does not match the route string.
     */
    override fun toString(): String {
        return "CheckoutRecommendationsScreenDestination"
    }
}
