package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.debug.design.feature.SnackbarPreviewScreen

object SnackbarPreviewDestination : ComposeDestinationBase(), ComposeDestination, NavDestinationArgs {
    override val arguments: List<Any?> get() = emptyList()
    override val deepLinks: List<Any?> get() = emptyList()
    override val baseRoute: String get() = route
    override val route: String get() = "snackbar_preview_screen"
    /**
     * Uses DetailTransition instead of the default style.
     */
    override val style: TransitionStyle = DetailTransition

    @Composable
    override fun ComposeNavBackStackEntry.Content() {
        // The screen gets the navigator, so it can navigate from the preview.
        SnackbarPreviewScreen(navigator())
    }

    override fun argsFrom(bundle: Bundle) {
        // Bundles are ignored because the destination has no arguments.
        Unit
    }

    override fun invoke(navArgs: Unit): NavDestinationArgs = this

    override fun toString() = "SnackbarPreviewScreenDestination"
}
