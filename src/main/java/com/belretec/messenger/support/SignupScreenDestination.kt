/*
 * Defines the navigation destination for the signup screen with two arguments: an int screen-name
 * resource and an optional lead. The route template carries both as query parameters. invoke fills
 * them by serializing each value with its nav type. argsFrom reads them back from a bundle or
 * saved state and fails when the screen name is absent. Content passes the navigator and arguments
 * to the signup screen and uses a new lead when none was given.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.LeadsSignUp
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.authentication.screen.SignupScreen

data class SignupScreenNavArgs(
    val screenName: Int = R.string.analytics_screen_register,
    val lead: LeadsSignUp? = null,
)

object SignupScreenDestination : TypedDestinationSpec<SignupScreenNavArgs> {
    override val baseRoute: String = "signup_screen"

    /**
     * Placeholders in this pattern must match the argument names declared below and the keys read
     * in argsFrom.
     */
    override val route: String = "$baseRoute?screenName={screenName}&lead={lead}"

    override val style: DestinationStyle = DetailTransition

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("screenName") {
                type = intNavType
            },
            navArgument("lead") {
                type = leadsSignUpNavType
                // Only lead is nullable; screenName must always be present once parsed.
                nullable = true
            },
        )

    @Composable
    override fun DestinationScope<SignupScreenNavArgs>.Content() {
        SignupScreen(destinationsNavigator, navArgs.screenName, navArgs.lead ?: LeadsSignUp())
    }

    override fun argsFrom(bundle: Bundle?): SignupScreenNavArgs {
        // A missing screenName throws even though the data class has a default for it, while a
        // missing lead simply yields null.
        val screenName = intNavType.safeGet(bundle, "screenName")
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        val lead = leadsSignUpNavType.safeGet(bundle, "lead")
        return SignupScreenNavArgs(screenName, lead)
    }

    /**
     * Saved state is turned into a bundle so both sources share the parsing above.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): SignupScreenNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    /**
     * Delegates to the operator below, so a typed call and a direct call build the same route
     * string.
     */
    override fun invoke(navArgs: SignupScreenNavArgs): Direction = with(navArgs) { invoke(screenName, lead) }

    operator fun invoke(
        screenName: Int = R.string.analytics_screen_register,
        lead: LeadsSignUp? = null,
    ): Direction = Direction("$baseRoute?screenName=${intNavType.serializeValue(screenName)}&lead=${leadsSignUpNavType.serializeValue(lead)}")

    override fun toString(): String = "SignupScreenDestination"
}
