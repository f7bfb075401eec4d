/*
 * Declares the payments profile destination, with one int argument, screenName, that defaults to
 * the payments profile analytics string resource. invoke builds the Direction by putting the
 * serialized argument in the route's query. argsFrom reads it back from a Bundle or a
 * SavedStateHandle. Content passes the navigator and screenName to the feature screen.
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
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.paymentsProfile.PaymentsProfileScreen as PaymentsProfileScreenContent

data class PaymentsProfileScreenDestinationNavArgs(
    val screenName: Int = R.string.analytics_screen_payments_profile,
)

object PaymentsProfileScreen : TypedDestinationSpec<PaymentsProfileScreenDestinationNavArgs> {
    override val baseRoute: String = "payments_profile_screen"

    /**
     * The placeholder name must match the navArgument name and the key argsFrom reads, or the
     * value won't be bound.
     */
    override val route: String = "$baseRoute?screenName={screenName}"

    override val style: DestinationStyle = DetailTransition

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("screenName") {
                type = intNavType
            },
        )

    @Composable
    override fun DestinationScope<PaymentsProfileScreenDestinationNavArgs>.Content() {
        PaymentsProfileScreenContent(destinationsNavigator, navArgs.screenName)
    }

    override fun argsFrom(bundle: Bundle?): PaymentsProfileScreenDestinationNavArgs {
        // A missing value throws here; nothing falls back to the resource default that invoke
        // uses.
        val screenName = intNavType.safeGet(bundle, "screenName")
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        return PaymentsProfileScreenDestinationNavArgs(screenName)
    }

    /**
     * The handle is turned into a Bundle so both sources go through one read and one missing-value
     * check.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): PaymentsProfileScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: PaymentsProfileScreenDestinationNavArgs): Direction = with(navArgs) { invoke(screenName) }

    /**
     * E.g. invoke() with no argument yields payments_profile_screen?screenName= followed by the
     * resource id as intNavType serializes it.
     */
    operator fun invoke(
        screenName: Int = R.string.analytics_screen_payments_profile,
    ): Direction = Direction("$baseRoute?screenName=${intNavType.serializeValue(screenName)}")

    override fun toString(): String = "PaymentsProfileScreenDestination"
}
