package com.belretec.messenger.support
import androidx.navigation.NavDeepLink

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import androidx.lifecycle.SavedStateHandle

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.debug.design.feature.onboarding.OnboardingSheetPreviewScreen

object OnboardingSheetPreviewScreenDestination : TypedDestinationSpec<OnboardingSheetPreviewScreenNavArgs> {

    override val baseRoute: String = "onboarding_sheet_preview_screen"

    /**
     * Centered is a path segment and the other two are query parameters; names must match those in
     * arguments and argsFrom.
     */
    override val route: String =
        "onboarding_sheet_preview_screen/{centered}?isFullScreen={isFullScreen}&isFlowRoot={isFlowRoot}"

    override val style: DestinationStyle = DetailTransition

    @JvmStatic
    fun routeFor(centered: Boolean, isFullScreen: Boolean, isFlowRoot: Boolean): NavDirectionImpl {
        val argType = BooleanArgs.type
        val centeredArg = argType.serializeValue(centered)
        val isFullScreenArg = argType.serializeValue(isFullScreen)
        val isFlowRootArg = argType.serializeValue(isFlowRoot)
        val builder = StringBuilder()
        // Append order must follow the route pattern exactly, or the built direction will not
        // match it.
        RouteStrings.appendParts(builder, baseRoute, "/", centeredArg, "?isFullScreen=")
        return RouteDirections.appendAndCreate(builder, isFullScreenArg, "&isFlowRoot=", isFlowRootArg)
    }

    @Composable
    override fun DestinationScope<OnboardingSheetPreviewScreenNavArgs>.Content() {
        val value = lazyNavArgs.value
        OnboardingSheetPreviewScreen(value.centered, destinationsNavigator, value.isFullScreen, value.isFlowRoot)
    }

    /**
     * All three values are required; a missing key throws rather than defaulting, even for the
     * query parameters.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): OnboardingSheetPreviewScreenNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun argsFrom(bundle: Bundle?): OnboardingSheetPreviewScreenNavArgs {
        val argType = BooleanArgs.type
        val centered = argType.safeGet("centered", bundle) as Boolean?
            ?: throw RuntimeException("'centered' argument is mandatory, but was not present!")
        val isFullScreen = argType.safeGet("isFullScreen", bundle) as Boolean?
            ?: throw RuntimeException("'isFullScreen' argument is not mandatory and not nullable but was not present!")
        val isFlowRoot = argType.safeGet("isFlowRoot", bundle) as Boolean?
            ?: throw RuntimeException("'isFlowRoot' argument is not mandatory and not nullable but was not present!")
        return OnboardingSheetPreviewScreenNavArgs(centered, isFullScreen, isFlowRoot)
    }

    override val arguments
        get() = listOf(
            NavArguments.navArgument("centered", NavArgumentSetup(21)),
            NavArguments.navArgument("isFullScreen", NavArgumentSetup(22)),
            NavArguments.navArgument("isFlowRoot", NavArgumentSetup(23)),
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    /**
     * Turns typed args back into the same route string that argsFrom parses.
     */
    override fun invoke(navArgs: OnboardingSheetPreviewScreenNavArgs): Direction =
        routeFor(navArgs.centered, navArgs.isFullScreen, navArgs.isFlowRoot)

    override fun toString(): String = "OnboardingSheetPreviewScreenDestination"
}
