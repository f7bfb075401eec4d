/*
 * Registers the last-order preview screen as a navigation destination without arguments, with a
 * fixed route and the DetailTransition style, and renders LastOrderPreviewScreen with the scope's
 * navigator.
 */
package com.belretec.messenger.support


import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.debug.design.feature.lastorder.LastOrderPreviewScreen

public data object LastOrderPreviewScreenDestination : DirectionDestinationSpec {

    override val baseRoute: String = "last_order_preview_screen"

    /**
     * The route equals baseRoute because there are no argument placeholders to append.
     */
    override val route: String = "last_order_preview_screen"

    override val style: DestinationStyle = DetailTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Only the first argument is passed; the screen's remaining parameters use their defaults.
        LastOrderPreviewScreen(destinationsNavigator)
    }
}
