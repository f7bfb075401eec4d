/*
 * Registers NotificationsScreen as a destination with no arguments. Its route equals baseRoute, so
 * navigating needs only this object, and Content hands the screen just the navigator.
 * DetailTransition supplies the enter and exit animation.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.notifications.NotificationsScreen

/**
 * The account's reminder settings (NotificationsScreen); the "account-reminders" deep link opens it.
 */
object NotificationsScreenDestination : DirectionDestinationSpec {
    override val baseRoute: String = "notifications_screen"

    override val route: String = baseRoute

    override val style: DestinationStyle = DetailTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        NotificationsScreen(destinationsNavigator)
    }

    override fun toString(): String = "NotificationsScreenDestination"
}
