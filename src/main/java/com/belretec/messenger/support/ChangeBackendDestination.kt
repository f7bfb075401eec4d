/*
 * Defines a navigation destination that takes no arguments and shows ChangeBackendDialog in dialog
 * style. The dialog receives the destination's navigator, so it can navigate onward or close
 * itself.
 */
package com.belretec.messenger.support

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.feature.debug.dialogs.ChangeBackendDialog

object ChangeBackendDestination : DirectionDestinationSpec {
    override val baseRoute: String = "change_backend_dialog"
    override val route: String = "change_backend_dialog"
    override val style: DestinationStyle = DestinationStyle.Dialog
    override val arguments = emptyList<NamedNavArgument>()
    override val deepLinks = emptyList<NavDeepLink>()

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ChangeBackendDialog(destinationsNavigator)
    }

    /**
     * There are no arguments, so nothing is read from the bundle. The object itself is returned as
     * the Direction to navigate to, so the same instance serves both as the spec and as the route.
     */
    override fun argsFrom(bundle: Bundle?): Unit = Unit

    override fun invoke(navArgs: Unit): Direction = this

    override fun toString(): String = "ChangeBackendDialogDestination"
}
