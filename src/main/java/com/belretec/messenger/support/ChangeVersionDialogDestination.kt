/*
 * Declares a navigation destination that shows ChangeVersionDialog in the default dialog style and
 * passes it the scope's destinationsNavigator; it takes no arguments and exposes no deep links.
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
import no.norsatix.tienda.feature.debug.dialogs.ChangeVersionDialog

object ChangeVersionDialogDestination : DirectionDestinationSpec {
    override val baseRoute: String = "change_version_dialog"
    /**
     * With no arguments to append, the full route is just the base route.
     */
    override val route: String = baseRoute

    override val style: DestinationStyle = DestinationStyle.Dialog.Default

    override val arguments: List<NamedNavArgument> = emptyList()

    override val deepLinks: List<NavDeepLink> = emptyList()

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ChangeVersionDialog(destinationsNavigator)
    }
    override fun argsFrom(bundle: Bundle?): Unit = Unit

    /**
     * Having no arguments, the object itself serves as the Direction to navigate to.
     */
    override fun invoke(navArgs: Unit): Direction = this

    override fun toString(): String = "ChangeVersionDialogDestination"
}
