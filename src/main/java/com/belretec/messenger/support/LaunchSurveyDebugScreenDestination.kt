/*
 * Describes a navigation destination that takes no arguments and shows the launch-survey debug
 * screen under one fixed route string. Since there are no arguments, the object serves as its own
 * Direction, and route is simply baseRoute.
 */
package com.belretec.messenger.support
import com.ramcosta.composedestinations.spec.DestinationStyle
import androidx.navigation.NavDeepLink
import androidx.navigation.NamedNavArgument

import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.feature.debug.design.feature.survey.LaunchSurveyDebugScreen

object LaunchSurveyDebugScreenDestination : DirectionDestinationSpec {
    override val baseRoute: String get() = "launch_survey_debug_screen"

    override val style: DestinationStyle get() = DestinationStyle.Default

    override val arguments: List<NamedNavArgument> get() = emptyList()

    override val deepLinks: List<NavDeepLink> get() = emptyList()

    override val route: String
        get() = baseRoute

    /**
     * No arguments are read from the bundle, so a null or any other bundle yields Unit.
     */
    override fun argsFrom(bundle: Bundle?): Unit = Unit

    override operator fun invoke(navArgs: Unit): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        LaunchSurveyDebugScreen(destinationsNavigator)
    }

    override fun toString(): String = "LaunchSurveyDebugScreenDestination"
}
