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
import no.norsatix.tienda.feature.onboarding.OnboardingDialogScreen

    object OnboardingDialogDestination : TypedDestinationSpec<FullScreenArgs> {

        override val baseRoute: String = "onboarding_dialog_screen"

        /**
         * The route template declares isFullScreen as a query argument, and buildRoute must
         * produce the same shape.
         */
        override val route: String = "onboarding_dialog_screen?isFullScreen={isFullScreen}"

        override val arguments: List<NamedNavArgument>
            get() = listOf(
                navArgument("isFullScreen", ArgumentBuilderLambda(17)),
            )

        override val deepLinks: List<NavDeepLink> = emptyList()

        override val navType: DestinationStyle = DestinationStyle.Dialog.Default

        @Composable
        override fun DestinationScope<FullScreenArgs>.Content() {
            val isFullScreen: Boolean = (navArgs.value as FullScreenArgs).isFullScreen
            OnboardingDialogScreen(destinationsNavigator, isFullScreen)
        }

        /**
         * Throws when the bundle has no isFullScreen value, because the screen needs a non-null
         * flag.
         */
        override fun argsFrom(savedStateHandle: SavedStateHandle): FullScreenArgs = argsFrom(savedStateHandle.toArgsBundle())

        override fun argsFrom(bundle: Bundle?): FullScreenArgs {
            val isFullScreen = DefaultConfig.defaultConfig.get("isFullScreen", bundle) as Boolean?
            if (isFullScreen == null) {
                throw RuntimeException("'isFullScreen' argument is not mandatory and not nullable but was not present!")
            } else {
                return FullScreenArgs(isFullScreen)
            }
        }

        /**
         * Builds the route as base route plus "?isFullScreen=" plus the serialized value, for
         * example onboarding_dialog_screen?isFullScreen=true.
         */
        fun buildRoute(isFullScreen: Boolean): Direction {
            val isFullScreenValue = DefaultConfig.defaultConfig.serializeValue(isFullScreen)
            return ComposerUpdater.build(StringBuilder(), baseRoute, "?isFullScreen=", isFullScreenValue)
        }

        override operator fun invoke(navArgs: FullScreenArgs): Direction {
            return buildRoute(navArgs.isFullScreen)
        }

        override fun toString() =  "OnboardingDialogScreenDestination"

    }
