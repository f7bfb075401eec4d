/*
 * Declares an argument-less navigation destination. Its route equals its base route, and it has no
 * arguments or deep links. argsFrom ignores the bundle, invoke returns the object itself as the
 * Direction, and the style is the DetailTransition held in transition.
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
import no.norsatix.tienda.feature.debug.design.feature.PaymentsProfilePreviewScreen

public object PaymentsProfilePreviewDestination : DirectionDestinationSpec {

    public override val baseRoute: String = "payments_profile_preview_screen"

    public override val route: String = "payments_profile_preview_screen"

    @JvmField
    public val transition: DetailTransition = DetailTransition

    override fun argsFrom(bundle: Bundle?): Unit = Unit

    public override val arguments: List<NamedNavArgument> get() = emptyList()

    public override val deepLinks: List<NavDeepLink> get() = emptyList()

    public override fun invoke(navArgs: Unit): Direction = this

    /**
     * toString returns a display name that differs from the route, so it cannot be used to look up
     * the route.
     */
    public override fun toString(): String = "PaymentsProfilePreviewScreenDestination"

    @Composable
    public override fun DestinationScope<Unit>.Content() {
        // Renders the preview screen and passes it the scope's navigator for further navigation.
        PaymentsProfilePreviewScreen(destinationsNavigator)
    }

    public override val style: DestinationStyle get() = transition
}
