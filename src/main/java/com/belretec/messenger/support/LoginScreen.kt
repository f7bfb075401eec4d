/*
 * Registers a dialog destination without arguments that shows NeedLoginScreen and hands it the
 * destinations navigator. With nothing to encode, route equals the base route, argsFrom returns
 * Unit and invoke returns the object itself as its own Direction.
 */
package com.belretec.messenger.support
import com.ramcosta.composedestinations.spec.Direction
import androidx.navigation.NavDeepLink
import androidx.navigation.NamedNavArgument

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.feature.base.dialogs.NeedLoginScreen

public object LoginScreen : DirectionDestinationSpec {
    override val baseRoute: String = "need_login_screen"

    override val route: String = "need_login_screen"


    @Composable
    override fun DestinationScope<Unit>.Content() {
        NeedLoginScreen(destinationsNavigator)
    }

    override fun argsFrom(bundle: Bundle?): Unit = Unit

    /**
     * Shown as a default dialog over the current screen rather than as a full screen.
     */
    override val style: DestinationStyle = DestinationStyle.Dialog.Default

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override fun invoke(navArgs: Unit): Direction = this

    override fun toString(): String = "NeedLoginScreenDestination"
}
