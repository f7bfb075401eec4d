/*
 * Defines the navigation destination for the onboarding sheet preview, which has one required flag
 * and two optional flags. centered is carried in the route path and the other two flags in the
 * query string. invoke builds a matching route string, argsFrom reads the three values back from a
 * bundle or from saved state, and Content passes them with the navigator to the preview screen.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.debug.design.feature.onboarding.OnboardingSheetPreviewScreen

/**
 * These defaults mirror those of the invoke builder and apply only when a Direction is built from
 * code.
 */
data class OnboardingSheetPreviewScreenNavArgs(
    val centered: Boolean,
    val isFullScreen: Boolean = true,
    val isFlowRoot: Boolean = false,
)

object OnboardingSheetPreviewScreenDestination : TypedDestinationSpec<OnboardingSheetPreviewScreenNavArgs> {
    override val baseRoute: String = "onboarding_sheet_preview_screen"

    /**
     * The placeholder names must match the argument names declared below and the keys read in
     * argsFrom, or parsing fails.
     */
    override val route: String = "$baseRoute/{centered}?isFullScreen={isFullScreen}&isFlowRoot={isFlowRoot}"

    override val style: DestinationStyle = DetailTransition

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("centered") {
                type = booleanNavType
            },
            navArgument("isFullScreen") {
                type = booleanNavType
            },
            navArgument("isFlowRoot") {
                type = booleanNavType
            },
        )

    @Composable
    override fun DestinationScope<OnboardingSheetPreviewScreenNavArgs>.Content() {
        OnboardingSheetPreviewScreen(navArgs.centered, destinationsNavigator, navArgs.isFullScreen, navArgs.isFlowRoot)
    }

    override fun argsFrom(bundle: Bundle?): OnboardingSheetPreviewScreenNavArgs {
        // A missing value throws for each of the three flags, including the optional ones, because
        // the argument definitions set no default values.
        val centered = booleanNavType.safeGet(bundle, "centered")
            ?: throw RuntimeException("'centered' argument is mandatory but was not present!")
        val isFullScreen = booleanNavType.safeGet(bundle, "isFullScreen")
            ?: throw RuntimeException("'isFullScreen' argument is not mandatory and not nullable but was not present!")
        val isFlowRoot = booleanNavType.safeGet(bundle, "isFlowRoot")
            ?: throw RuntimeException("'isFlowRoot' argument is not mandatory and not nullable but was not present!")
        return OnboardingSheetPreviewScreenNavArgs(centered, isFullScreen, isFlowRoot)
    }

    /**
     * Saved state is converted to a bundle so that both sources share one parsing path.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): OnboardingSheetPreviewScreenNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: OnboardingSheetPreviewScreenNavArgs): Direction = with(navArgs) { invoke(centered, isFullScreen, isFlowRoot) }

    /**
     * For example, invoke(true) fills the path with centered and the query with isFullScreen true
     * and isFlowRoot false, each serialized by booleanNavType.
     */
    operator fun invoke(
        centered: Boolean,
        isFullScreen: Boolean = true,
        isFlowRoot: Boolean = false,
    ): Direction = Direction("$baseRoute/${booleanNavType.serializeValue(centered)}?isFullScreen=${booleanNavType.serializeValue(isFullScreen)}&isFlowRoot=${booleanNavType.serializeValue(isFlowRoot)}")

    override fun toString(): String = "OnboardingSheetPreviewScreenDestination"
}
