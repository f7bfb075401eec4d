/*
 * Registers OnboardingScreen as a bottom-sheet destination with two booleans, isRtl and
 * alwaysShow, both sent as query parameters. invoke writes them into the route. argsFrom reads
 * both back into OnboardingScreenNavArgs, from a Bundle or from a SavedStateHandle turned into
 * one. Content passes them to the screen in that order.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.feature.onboarding.OnboardingScreen

/**
 * Both fields default to true, the same defaults invoke uses.
 */
data class OnboardingScreenNavArgs(
    val isRtl: Boolean = true,
    val alwaysShow: Boolean = true,
)

/**
 * The onboarding sheet that OnboardingController opens for onboarding items that are not pop-ups
 * (those open OnboardingDialogDestination).
 */
object OnboardingScreenDestination : TypedDestinationSpec<OnboardingScreenNavArgs> {
    override val baseRoute: String = "onboarding_screen"

    /**
     * The query parameters are joined with &, and each placeholder name must match a navArgument
     * name below.
     */
    override val route: String = "$baseRoute?isRtl={isRtl}&alwaysShow={alwaysShow}"

    /**
     * With DestinationStyleBottomSheet, the destination opens as a bottom sheet rather than as a
     * full screen.
     */
    override val style: DestinationStyle = DestinationStyleBottomSheet

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("isRtl") {
                type = booleanNavType
            },
            navArgument("alwaysShow") {
                type = booleanNavType
            },
        )

    @Composable
    override fun DestinationScope<OnboardingScreenNavArgs>.Content() {
        OnboardingScreen(destinationsNavigator, navArgs.isRtl, navArgs.alwaysShow)
    }

    override fun argsFrom(bundle: Bundle?): OnboardingScreenNavArgs {
        // Each value must be present in the bundle, and the first missing one throws. A bundle
        // that lacks alwaysShow fails even when isRtl is there.
        val isRtl = booleanNavType.safeGet(bundle, "isRtl")
            ?: throw RuntimeException("'isRtl' argument is not mandatory and not nullable but was not present!")
        val alwaysShow = booleanNavType.safeGet(bundle, "alwaysShow")
            ?: throw RuntimeException("'alwaysShow' argument is not mandatory and not nullable but was not present!")
        return OnboardingScreenNavArgs(isRtl, alwaysShow)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): OnboardingScreenNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: OnboardingScreenNavArgs): Direction = with(navArgs) { invoke(isRtl, alwaysShow) }

    operator fun invoke(
        isRtl: Boolean = true,
        alwaysShow: Boolean = true,
    ): Direction = Direction("$baseRoute?isRtl=${booleanNavType.serializeValue(isRtl)}&alwaysShow=${booleanNavType.serializeValue(alwaysShow)}")

    override fun toString(): String = "OnboardingScreenDestination"
}
