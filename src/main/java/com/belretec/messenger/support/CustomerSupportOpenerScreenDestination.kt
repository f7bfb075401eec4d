/*
 * Declares a navigation destination with a fixed route and no arguments or deep links. It shows
 * the customer support opener screen and hands it the destination navigator.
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
import no.norsatix.tienda.feature.support.CustomerSupportOpenerScreen

object CustomerSupportOpenerScreenDestination : DirectionDestinationSpec {
    override val baseRoute = "customer_support_opener_screen"

    /**
     * Same text as baseRoute, since there are no argument placeholders to append.
     */
    override val route: String
        get() {
            return "customer_support_opener_screen"
        }

    override val arguments: List<NamedNavArgument>
        get() {
            return emptyList()
        }

    override val deepLinks: List<NavDeepLink>
        get() {
            return emptyList()
        }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        CustomerSupportOpenerScreen(destinationsNavigator)
    }

    override val style: DestinationStyle = DestinationStyle.Default

    /**
     * With no arguments the destination is its own single direction, so invoking it returns this
     * object.
     */
    override operator fun invoke(navArgs: Unit): Direction {
        return this
    }

    /**
     * Nothing to read, because the route takes no arguments; the bundle is ignored, a null one
     * included.
     */
    override fun argsFrom(bundle: Bundle?) {}

    override fun toString(): String {
        return "CustomerSupportOpenerScreenDestination"
    }
}
