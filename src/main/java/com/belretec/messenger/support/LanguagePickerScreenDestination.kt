package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.RootTransition
import no.norsatix.tienda.feature.configuration.LanguagePickerScreen

object LanguagePickerScreenDestination : ComposeDestinationBase(), ComposableDestination {
    override val baseRoute = "language_picker_screen"

    /**
     * isForced is an optional query argument in the route pattern.
     */
    override val route = "language_picker_screen?isForced={isForced}"

    override val arguments: List<Any>
        get() {
            return listOf(KoinHolder2.navArgument("isForced", ComposableFunctionDispatcher(1)))
        }

    override val deepLinks: List<Any>
        get() {
            return emptyList()
        }

    @Composable
    override fun ComposeNavBackStackEntry.content() {
        // lazyArgs must hold LanguagePickerArgs, or the cast throws.
        val isForced = (lazyArgs.value as LanguagePickerArgs).isForced
        LanguagePickerScreen(navigator(), isForced)
    }

    override fun argsFrom(bundle: Bundle?): LanguagePickerArgs {
        // A missing or null isForced throws instead of falling back to a default.
        return LanguagePickerArgs(
            BooleanNavType.read("isForced", bundle) as Boolean? ?: throw RuntimeException("'isForced' argument is not mandatory and not nullable but was not present!")
        )
    }

    override fun transition(): TransitionSpec = RootTransition

    override operator fun invoke(navArgs: LanguagePickerArgs): NavDestinationArgs {
        return destinationFor(navArgs.isForced)
    }

    /**
     * Builds the concrete route, e.g. isForced true gives "language_picker_screen?isForced="
     * followed by the serialized value.
     */
    fun destinationFor(isForced: Boolean): NavigationTarget {
        return NavigationTarget(
            baseRoute + "?isForced=" + BooleanNavType.serialize(isForced)
        )
    }

    override fun toString(): String {
        return "LanguagePickerScreenDestination"
    }
}
