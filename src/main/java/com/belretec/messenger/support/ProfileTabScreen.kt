/*
 * Declares the profile tab destination, with one int argument, screenName, that defaults to the
 * profile analytics resource in both the nav argument and invoke. Content passes ProfileScreen the
 * navigator, a recipient of the web view screen's Boolean result and screenName. argsFrom reads
 * screenName from a Bundle or SavedStateHandle. invoke writes it into the route's query.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.R
import no.norsatix.tienda.app.transition.RootTransition
import no.norsatix.tienda.feature.profile.ProfileScreen

/**
 * The Profile tab (ProfileScreen).
 */
object ProfileTabScreen : TypedDestinationSpec<ProfileScreenNavArgs> {
    override val baseRoute: String = "profile_screen"

    override val route: String = "$baseRoute?screenName={screenName}"

    override val style: DestinationStyle = RootTransition

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("screenName") {
                type = intNavType
                // the bottom bar navigates to the bare route, so the tab's screen name comes from here
                defaultValue = R.string.analytics_screen_profile
            },
        )

    @Composable
    override fun DestinationScope<ProfileScreenNavArgs>.Content() {
        // The recipient is keyed to WebViewScreen and decodes with booleanNavType, so that
        // screen's result must be a Boolean.
        ProfileScreen(destinationsNavigator, resultRecipient<WebViewScreen, Boolean>(booleanNavType), navArgs.screenName)
    }

    override fun argsFrom(bundle: Bundle?): ProfileScreenNavArgs {
        // A missing value throws here, rather than falling back to the default used by invoke.
        val screenName = intNavType.safeGet(bundle, "screenName")
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        return ProfileScreenNavArgs(screenName)
    }

    /**
     * The handle is turned into a Bundle so both sources share one read and one missing-value
     * check.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): ProfileScreenNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: ProfileScreenNavArgs): Direction = with(navArgs) { invoke(screenName) }

    operator fun invoke(
        screenName: Int = R.string.analytics_screen_profile,
    ): Direction = Direction("$baseRoute?screenName=${intNavType.serializeValue(screenName)}")

    override fun toString(): String = "ProfileScreenDestination"
}
