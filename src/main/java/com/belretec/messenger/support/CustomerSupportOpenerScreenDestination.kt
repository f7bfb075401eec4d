package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.feature.support.CustomerSupportOpenerScreen

object CustomerSupportOpenerScreenDestination : ComposeDestinationBase(), ComposableDestination, NavDestinationArgs {
    override val baseRoute = "customer_support_opener_screen"

    override val route: String
        get() {
            return "customer_support_opener_screen"
        }

    override val arguments: List<Any>
        get() {
            return emptyList()
        }

    override val deepLinks: List<Any>
        get() {
            return emptyList()
        }

    @Composable
    override fun ComposeNavBackStackEntry.content() {
        CustomerSupportOpenerScreen(navigator())
    }

    override fun transition(): TransitionSpec = TransitionSpec.Standard.Default

    /**
     * With no arguments the object itself is the destination.
     */
    override operator fun invoke(navArgs: Unit): NavDestinationArgs {
        return this
    }

    /**
     * Nothing to read; the bundle is ignored.
     */
    override fun argsFrom(bundle: Bundle?) {}

    override fun toString(): String {
        return "CustomerSupportOpenerScreenDestination"
    }
}
