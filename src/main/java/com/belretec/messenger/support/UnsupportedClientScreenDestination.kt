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
import no.norsatix.tienda.feature.unsupported.UnsupportedClientScreen

object UnsupportedClientScreenDestination : TypedDestinationSpec<UnsupportedClientScreenArgs> {
    val BASE_ROUTE: String = "unsupported_client_screen"
    val ROUTE: String = BASE_ROUTE + "?isFullScreen={isFullScreen}"
    /**
     * The argument is declared non-nullable, so a missing or null value fails fast here instead of
     * reaching the screen as a default.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): UnsupportedClientScreenArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun argsFrom(bundle: Bundle?): UnsupportedClientScreenArgs = UnsupportedClientScreenArgs(isFullScreen = ( BooleanArgType.readArg("isFullScreen", bundle) as Boolean?
    ?: throw RuntimeException("'isFullScreen' argument is not mandatory and not nullable but was not present!")))

    /**
     * Must stay in step with the "{isFullScreen}" placeholder in ROUTE; the name is the key
     * argsFrom reads back.
     */
    public override val arguments: List<NamedNavArgument>
        get() = listOf<NamedNavArgument>(navArgument("isFullScreen") {
            type = NavType.BoolType
            nullable = false
        })
    public override val baseRoute: String
        get() = BASE_ROUTE
    public override val deepLinks: List<NavDeepLink>
        get() = emptyList()
    public override fun getEnterTransition(): TransitionSpec = DestinationStyle.Default
    public override val route: String get() = ROUTE
    
    public override operator fun invoke(navArgs: UnsupportedClientScreenArgs): Direction =
            UnsupportedClientScreenDestination.routeWithFullScreen(isFullScreen = navArgs.isFullScreen)
    
    /**
     * Builds the concrete route, for example "unsupported_client_screen?isFullScreen=true", which
     * matches the ROUTE pattern's query placeholder.
     */
    public fun routeWithFullScreen(isFullScreen: Boolean): Direction = object :
            NavDestinationArgs {
        public override val route: String =
                BASE_ROUTE +"?isFullScreen=${BooleanArgType.toSafeString(isFullScreen)}"
    }
    
    public override fun toString(): String = "UnsupportedClientScreenDestination"
    
    @Composable
    public override fun DestinationScope<UnsupportedClientScreenArgs>.Content() {
        val isFullScreen = navArgs.isFullScreen
        UnsupportedClientScreen(destinationsNavigator, isFullScreen)
    }
}
