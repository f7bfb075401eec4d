package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.feature.debug.design.feedback.TipScreen

/**
 * Takes no arguments, so route equals baseRoute, argsFrom ignores the bundle and invoke returns
 * this object as its own direction.
 */
object TipScreenDestination : BaseDestination(), RouteDestination<Unit>, RouteDirection {

    override val baseRoute: String = "tip_screen"

    override val route: String = "tip_screen"

    override val style: TransitionStyle
        get() = DefaultTransitionStyle

    override val arguments: List<NamedArgument>
        get() = emptyList()

    override val deepLinks: List<Nothing>
        get() = emptyList()

    @Composable
    override fun ScreenScope<Unit>.Content() {
        TipScreen(navigator)
    }

    override fun argsFrom(bundle: Bundle?): Unit = Unit

    override fun invoke(navArgs: Unit): RouteDirection = this

    override fun toString(): String = "TipScreenDestination"
}
