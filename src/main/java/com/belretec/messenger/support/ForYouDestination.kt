/*
 * Declares a navigation destination with one fixed route, no arguments and no deep links, styled
 * with RootTransition. Because it needs no data, invoke returns the object itself as the Direction
 * and argsFrom ignores the bundle. Its content shows ForYouScreen with the navigator and two
 * Boolean result recipients.
 */
package com.belretec.messenger.support
import androidx.navigation.NavDeepLink
import androidx.navigation.NamedNavArgument

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.RootTransition
import no.norsatix.tienda.feature.foryou.ForYouScreen

/**
 * Navigation destination for the For You screen.
 */
object ForYouDestination : DirectionDestinationSpec {
    const val BASE_ROUTE = "for_you_screen"
    const val ROUTE = "for_you_screen"

    @JvmField
    val TRANSITION = RootTransition

    override val baseRoute: String
        get() = BASE_ROUTE
    override val route: String
        get() = ROUTE

    override val arguments: List<NamedNavArgument>
        get() = emptyList()
    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val style: DestinationStyle
        get() = TRANSITION

    /**
     * The object is its own Direction because there are no arguments to put into the route.
     */
    override fun invoke(navArgs: Unit): Direction {
        return this
    }

    override fun argsFrom(bundle: Bundle?): Unit {
        return Unit
    }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val navigator = destinationsNavigator
        // The screen hears back from the list editor and the list detail it opens.
        ForYouScreen(navigator, resultRecipient<NewShopListScreen, Boolean>(booleanNavType), resultRecipient<ShopListDetailScreen, Boolean>(booleanNavType))
    }

    /**
     * This name differs from both route strings, so it cannot be used as a route.
     */
    override fun toString() = "ForYouScreenDestination"
}
