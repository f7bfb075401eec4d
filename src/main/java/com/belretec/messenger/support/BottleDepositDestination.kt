/*
 * Declares the navigation destination for the bottle deposit screen, which takes no arguments: the
 * route is a fixed string, the style is DetailTransition and Content renders BottleDepositScreen
 * with the scope's navigator. Because it carries no arguments, the object itself is the Direction
 * returned when navigating to it.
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
import no.norsatix.tienda.feature.bottleDeposits.view.BottleDepositScreen

object BottleDepositScreenDestination : DirectionDestinationSpec {

    override val baseRoute: String = "bottle_deposit_screen"

    override val route: String = "bottle_deposit_screen"

    override val style: DestinationStyle = DetailTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        BottleDepositScreen(destinationsNavigator)
    }

    /**
     * There are no arguments to read, so any bundle, including null, yields Unit.
     */
    override fun argsFrom(bundle: Bundle?): Unit = Unit

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override fun invoke(navArgs: Unit): Direction = this

    override fun toString(): String = "BottleDepositScreenDestination"
}
