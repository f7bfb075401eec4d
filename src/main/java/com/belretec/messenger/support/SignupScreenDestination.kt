package com.belretec.messenger.support
import androidx.navigation.NamedNavArgument

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import androidx.lifecycle.SavedStateHandle

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.LeadsSignUp
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.authentication.screen.SignupScreen

public object SignupScreenDestination : TypedDestinationSpec<SignupScreenNavArgs> {
    public const val BASE_ROUTE: String = "signup_screen"

    public const val ROUTE: String = "signup_screen?screenName={screenName}&lead={lead}"

    private val TRANSITION: DetailTransition = DetailTransition

    override val baseRoute: String
        get() = BASE_ROUTE

    override val route: String
        get() = ROUTE

    // 23 and 24 select the setup used for each argument
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            routeArgument("screenName", RouteArgumentSetup(23)),
            routeArgument("lead", RouteArgumentSetup(24))
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val style: DestinationStyle
        get() = TRANSITION

    /**
     * Both arguments must be present. A missing value throws instead of falling back to the
     * defaults of buildRoute.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): SignupScreenNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun argsFrom(bundle: Bundle?): SignupScreenNavArgs {
        val screenName = IntRouteArgType.get("screenName", bundle) as Int?
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        val lead = leadsSignUpArgType.get("lead", bundle) as LeadsSignUp?
            ?: throw RuntimeException("'lead' argument is not mandatory and not nullable but was not present!")
        return SignupScreenNavArgs(screenName, lead)
    }

    @Composable
    override fun DestinationScope<SignupScreenNavArgs>.Content() {
        // This cast assumes argsFrom filled the destinationsNavigator's navArgs.
        val args = v.navArgs as SignupScreenNavArgs
        SignupScreen(v.destinationsNavigator, args.screenName, args.lead)
    }

    /**
     * The lead is encoded, then escaped for the route, so it survives as one query value.
     */
    public fun buildRoute(screenName: Int = R.string.analytics_screen_register, lead: LeadsSignUp = LeadsSignUp()): Direction {
        val screenNameArg = IntRouteArgType.serializeValue(screenName)
        val leadArgType = leadsSignUpArgType
        // a missing lead is written as the null marker
        val leadArg = if (lead == null) "%02null%03" else encodeRouteValue(leadArgType.codec.encode(lead))
        return Direction("$BASE_ROUTE?screenName=$screenNameArg&lead=$leadArg")
    }

    /**
     * Rebuilds a route from parsed args. Parsing it again with argsFrom should give the same
     * screenName and lead.
     */
    override fun invoke(navArgs: SignupScreenNavArgs): Direction = buildRoute(navArgs.screenName, navArgs.lead)

    override fun toString(): String = "SignupScreenDestination"
}
