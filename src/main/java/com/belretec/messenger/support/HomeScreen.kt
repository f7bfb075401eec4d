/*
 * Declares the feature-flag settings screen as a Compose Destinations destination that takes no
 * arguments. The base route and the route are the same fixed string. It has no navigation
 * arguments and no deep links, and argsFrom ignores any bundle. Invoking the destination returns
 * the object itself as its Direction. Its content shows the settings screen with the scope's
 * navigator and uses DetailTransition as its style.
 */
package com.belretec.messenger.support
import androidx.navigation.NavDeepLink
import androidx.navigation.NamedNavArgument

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.featureflag.FeatureFlagSettingScreen

object FeatureFlagSettingScreenDestination : DirectionDestinationSpec {
    override val baseRoute: String = "feature_flag_setting_screen"

    override val route: String = "feature_flag_setting_screen"

    override val style: DestinationStyle = DetailTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        FeatureFlagSettingScreen(destinationsNavigator)
    }

    override fun argsFrom(bundle: Bundle?) = Unit

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override fun invoke(navArgs: Unit): Direction = this

    override fun toString(): String = "FeatureFlagSettingScreenDestination"
}
