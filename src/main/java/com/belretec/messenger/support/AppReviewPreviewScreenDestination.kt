package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.debug.design.feature.review.AppReviewPreviewScreen

/**
 * Route equals baseRoute because this destination takes no arguments, so nothing is appended.
 */
object AppReviewPreviewScreenDestination : ComposeDestinationBase(), ComposeDestination, NavDestinationArgs {
    override val baseRoute = "app_review_preview_screen"
    override val route = "app_review_preview_screen"
    override val transition: TransitionBuilder = DetailTransition
    override val arguments: List<NamedArgument> get() = emptyList()
    override val deepLinks: List<NamedArgument> get() = emptyList()
    /**
     * With no arguments to bind, the singleton itself serves as the args.
     */
    override fun invoke(navArgs: Unit): NavDestinationArgs = this

    override fun argsFrom(bundle: Bundle?) {
    }

    @Composable
    override fun ColumnScope.Content() {
        AppReviewPreviewScreen()
    }

    override fun toString() = "AppReviewPreviewScreenDestination"
}
