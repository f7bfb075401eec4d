/*
 * Registers a navigation destination that takes no arguments and has no deep links. Its route is a
 * fixed string, it serves as its own Direction, it uses the DetailTransition style, and its
 * content renders AppReviewPreviewScreen.
 */
package com.belretec.messenger.support
import androidx.navigation.NavDeepLink

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.debug.design.feature.review.AppReviewPreviewScreen

object AppReviewPreviewScreenDestination : DirectionDestinationSpec {
    override val baseRoute = "app_review_preview_screen"
    override val route = "app_review_preview_screen"
    override val style: DestinationStyle = DetailTransition
    override val arguments: List<NamedNavArgument> get() = emptyList()
    override val deepLinks: List<NavDeepLink> get() = emptyList()
    /**
     * With no arguments, the destination object itself is the direction that navigates to its
     * route.
     */
    override fun invoke(navArgs: Unit): Direction = this

    /**
     * Nothing is read from the bundle, because the destination takes no arguments, so a null
     * bundle changes nothing.
     */
    override fun argsFrom(bundle: Bundle?) {
    }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        AppReviewPreviewScreen()
    }

    override fun toString() = "AppReviewPreviewScreenDestination"
}
