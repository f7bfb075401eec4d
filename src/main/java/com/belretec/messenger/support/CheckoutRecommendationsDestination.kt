package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.checkout.CheckoutRecommendationsScreen

/**
 * Navigation destination with no arguments: the route is the fixed base route, there are no deep
 * links, and invoking it returns this same object.
 */
object CheckoutRecommendationsDestination : ComposeDestinationBase(),
    ComposableDestination,
    NavDestinationArgs {
    override val baseRoute: String = "checkout_recommendations_screen"
    override val route: String = baseRoute
    override val arguments: List<Nothing> = emptyList()
    override val deepLinks: List<Nothing> = emptyList()
    override fun argsFrom(bundle: Bundle?): Unit = Unit
    override fun invoke(navArgs: Unit): NavDestinationArgs = this

    @Composable
    override fun ComposeNavBackStackEntry.Content() {
        CheckoutRecommendationsScreen(backStackEntry)
    }

    private val transition = DetailTransition

    override fun getTransition(): TransitionSpec {
        return transition
    }

    /**
     * Used when logging the destination. It does not match baseRoute.
     */
    override fun toString(): String {
        return "CheckoutRecommendationsScreenDestination"
    }
}
