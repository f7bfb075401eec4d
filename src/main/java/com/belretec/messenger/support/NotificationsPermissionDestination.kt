/*
 * Registers NotificationPermissionScreen as a navigation destination that takes one boolean,
 * isFullScreen. Navigating goes through invoke, which writes the value into the route's query
 * string. On arrival, argsFrom reads it back from the back-stack bundle or SavedStateHandle into
 * NotificationPermissionNavArgs, and Content passes it to the screen.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.feature.notifications.permission.NotificationPermissionScreen

/**
 * The notification permission prompt (NotificationPermissionScreen); the home screen opens it with
 * NotificationsPermissionDestination(true).
 */
object NotificationsPermissionDestination : TypedDestinationSpec<NotificationPermissionNavArgs> {
    override val baseRoute: String = "notification_permission_screen"

    /**
     * The placeholder name must match the navArgument declared below; otherwise the query value
     * would not be parsed into the bundle under that key.
     */
    override val route: String = "$baseRoute?isFullScreen={isFullScreen}"

    override val style: DestinationStyle = DestinationStyle.Default

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("isFullScreen") {
                type = booleanNavType
            },
        )

    @Composable
    override fun DestinationScope<NotificationPermissionNavArgs>.Content() {
        NotificationPermissionScreen(destinationsNavigator, navArgs.isFullScreen)
    }

    override fun argsFrom(bundle: Bundle?): NotificationPermissionNavArgs {
        // The bundle has no fallback for a missing value, so a missing value ends in this
        // exception. The default of true in invoke applies only when a route is built, not when
        // one is read.
        val isFullScreen = booleanNavType.safeGet(bundle, "isFullScreen")
            ?: throw RuntimeException("'isFullScreen' argument is not mandatory and not nullable but was not present!")
        return NotificationPermissionNavArgs(isFullScreen)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): NotificationPermissionNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: NotificationPermissionNavArgs): Direction = with(navArgs) { invoke(isFullScreen) }

    /**
     * Calling invoke() with no argument yields baseRoute, then "?isFullScreen=", then the
     * serialized true. Callers therefore get the full-screen form unless they pass false.
     */
    operator fun invoke(
        isFullScreen: Boolean = true,
    ): Direction = Direction("$baseRoute?isFullScreen=${booleanNavType.serializeValue(isFullScreen)}")

    override fun toString(): String = "NotificationsPermissionDestination"
}
