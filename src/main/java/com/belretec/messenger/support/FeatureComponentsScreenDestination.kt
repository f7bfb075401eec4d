/*
 * Declares a navigation destination with no arguments that shows FeatureComponentsScreen in the
 * DetailTransition style, passing it the scope's navigator.
 */
package com.belretec.messenger.support
import androidx.navigation.NamedNavArgument

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.debug.design.feature.FeatureComponentsScreen

object FeatureComponentsScreenDestination : DirectionDestinationSpec {
    override val baseRoute: String = "feature_components_screen"
    /**
     * The route equals baseRoute because there are no path or query arguments to add.
     */
    override val route: String = "feature_components_screen"
    override val style: DestinationStyle = DetailTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        FeatureComponentsScreen(destinationsNavigator)
    }

    /**
     * No arguments exist, so the bundle is ignored and Unit is the parsed result.
     */
    override fun argsFrom(bundle: Bundle?): Unit = Unit

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    /**
     * The object is its own Direction, since the route has no values to fill in.
     */
    override fun invoke(navArgs: Unit): Direction = this

    override fun toString(): String = "FeatureComponentsScreenDestination"
}
