/*
 * Argument-free navigation destination for the snackbar preview screen, shown with the
 * DetailTransition style. It has no deep links and uses its route as the base route. It ignores
 * the bundle in argsFrom and returns itself as the direction when invoked, so navigating to it
 * needs no extra data.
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
import no.norsatix.tienda.feature.debug.design.feature.SnackbarPreviewScreen

object SnackbarPreviewDestination : DirectionDestinationSpec {
    override val arguments: List<NamedNavArgument> get() = emptyList()
    override val deepLinks: List<NavDeepLink> get() = emptyList()
    override val baseRoute: String get() = route
    override val route: String get() = "snackbar_preview_screen"
    override val style: DestinationStyle = DetailTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The screen gets the destinationsNavigator, so it can navigate from the preview.
        SnackbarPreviewScreen(destinationsNavigator)
    }

    override fun argsFrom(bundle: Bundle?) {
        Unit
    }

    override fun invoke(navArgs: Unit): Direction = this

    /**
     * The string names the screen destination and differs from the route.
     */
    override fun toString() = "SnackbarPreviewScreenDestination"
}
