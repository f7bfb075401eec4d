package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.RootTransition
import no.norsatix.tienda.feature.foryou.ForYouScreen

/**
 * Navigation destination for the For You screen.
 */
object ForYouDestination : ComposeDestinationBase(), ComposeDestination, NavDestinationArgs {
    /**
     * The route takes no arguments, so the base route and the full route are the same string.
     */
    const val BASE_ROUTE = "for_you_screen"
    const val ROUTE = "for_you_screen"

    @JvmField
    val TRANSITION = RootTransition

    override val baseRoute: String
        get() = BASE_ROUTE
    override val route: String
        get() = ROUTE

    override val arguments: List<*>
        get() = emptyList<Any>()
    override val deepLinks: List<*>
        get() = emptyList<Any>()

    override val transition: TransitionSpec
        get() = TRANSITION

    /**
     * The destination takes no arguments, so the object itself serves as its arguments.
     */
    override fun invoke(navArgs: Unit): NavDestinationArgs {
        return this
    }

    /**
     * The bundle is ignored, since there is nothing to read from it.
     */
    override fun argsFrom(bundle: Bundle?): Unit {
        return Unit
    }

    @Composable
    override fun DestinationContext.content() {
        val navigator = navigator()
        // Both view models are resolved against the same back-stack entry with empty extras.
        val forYouViewModel = resolveViewModel(backStackEntry(), ForYouViewModel::class, ViewModelExtrasDefaults.empty)
        val productViewModel = resolveViewModel(backStackEntry(), ProductsViewModel::class, ViewModelExtrasDefaults.empty)
        ForYouScreen(navigator, forYouViewModel, productViewModel)
    }

    override fun toString() = "ForYouScreenDestination"
}
