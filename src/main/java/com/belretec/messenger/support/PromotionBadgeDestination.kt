/*
 * Navigation destination with no arguments that shows the promotion badge screen; its route equals
 * its base route, and it uses the default style.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import no.norsatix.tienda.feature.debug.design.promotions.PromotionBadgeScreen

object PromotionBadgeDestination : DirectionDestinationSpec {
    override val baseRoute: String = "promotion_badge_screen"

    override val route: String = baseRoute

    override val style: DestinationStyle = DestinationStyle.Default

    @Composable
    override fun DestinationScope<Unit>.Content() {
        PromotionBadgeScreen()
    }

    /**
     * The printed name differs from the object's own name.
     */
    override fun toString(): String = "PromotionBadgeScreenDestination"
}
