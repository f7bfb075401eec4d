package com.belretec.messenger.support

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import androidx.lifecycle.SavedStateHandle

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.profile.preferences.PreferencesScreen

object PreferencesScreenDestination : TypedDestinationSpec<PreferencesScreenNavArgs> {
    override val baseRoute = "preferences_screen"

    /**
     * The argument is written as a query parameter, so the route matches
     * "preferences_screen?isPreview=true".
     */
    override val route: String = "$baseRoute?isPreview={isPreview}"

    private val transitionSpec = DetailTransition

    override val style: DestinationStyle
        get() = transitionSpec

    @Composable
    override fun DestinationScope<PreferencesScreenNavArgs>.Content() {
        val isPreview = navArgs.isPreview
        PreferencesScreen(
            navController(),
            isPreview,
        )
    }

    /**
     * Throws when the bundle has no isPreview value, because the argument has no default.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): PreferencesScreenNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun argsFrom(bundle: Bundle?): PreferencesScreenNavArgs = PreferencesScreenNavArgs(
        BooleanNavType.safeGet("isPreview", bundle) ?: throw RuntimeException("'isPreview' argument is not mandatory and not nullable but was not present!"),
    )

    /**
     * Produces a route such as "preferences_screen?isPreview=false", which matches the pattern in
     * route.
     */
    fun buildRoute(isPreview: Boolean): Direction = Direction(
        route = baseRoute +
            "?isPreview=" +
            BooleanNavType.serializeValue(isPreview),
    )

    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("isPreview") { type = NavType.BoolType })

    override val deepLinks: List<NavDeepLink>
        get() = listOf()

    override fun invoke(navArgs: PreferencesScreenNavArgs): RouteTarget = buildRoute(navArgs.isPreview)

    override fun toString() = "PreferencesScreenDestination"
}
