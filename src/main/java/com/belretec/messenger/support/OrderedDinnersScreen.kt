/*
 * Registers the ordered-dinners screen as a destination with no arguments, using the route
 * ordered_dinners_screen and the DetailTransition style. The feature composable is imported under
 * an alias because this object already takes the name OrderedDinnersScreen. Content calls that
 * alias with the navigator.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.recipe.orderedDinners.OrderedDinnersScreen as OrderedDinnersScreenContent

object OrderedDinnersScreen : DirectionDestinationSpec {
    override val baseRoute: String = "ordered_dinners_screen"

    override val route: String = baseRoute

    override val style: DestinationStyle = DetailTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        OrderedDinnersScreenContent(destinationsNavigator)
    }

    override fun toString(): String = "OrderedDinnersScreenDestination"
}
