package com.belretec.messenger.support
import androidx.navigation.NavDeepLink
import androidx.navigation.NamedNavArgument

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import androidx.lifecycle.SavedStateHandle

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.RootTransition
import no.norsatix.tienda.feature.configuration.LanguagePickerScreen

object LanguagePickerScreenDestination : TypedDestinationSpec<LanguagePickerArgs> {
    override val baseRoute = "language_picker_screen"

    /**
     * isForced is an optional query argument in the route pattern.
     */
    override val route = "language_picker_screen?isForced={isForced}"

    override val arguments: List<NamedNavArgument>
        get() {
            return listOf(KoinHolder2.navArgument("isForced", ComposableFunctionDispatcher(1)))
        }

    override val deepLinks: List<NavDeepLink>
        get() {
            return emptyList()
        }

    @Composable
    override fun DestinationScope<LanguagePickerArgs>.Content() {
        // lazyArgs must hold LanguagePickerArgs, or the cast throws.
        val isForced = (lazyArgs.value as LanguagePickerArgs).isForced
        LanguagePickerScreen(destinationsNavigator, isForced)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): LanguagePickerArgs = argsFrom(savedStateHandle.toArgsBundle())


    override fun argsFrom(bundle: Bundle?): LanguagePickerArgs {
        // A missing or null isForced throws instead of falling back to a default.
        return LanguagePickerArgs(
            BooleanNavType.read("isForced", bundle) as Boolean? ?: throw RuntimeException("'isForced' argument is not mandatory and not nullable but was not present!")
        )
    }

    override val style: DestinationStyle = RootTransition

    override operator fun invoke(navArgs: LanguagePickerArgs): Direction {
        return destinationFor(navArgs.isForced)
    }

    /**
     * Builds the concrete route, e.g. isForced true gives "language_picker_screen?isForced="
     * followed by the serialized value.
     */
    fun destinationFor(isForced: Boolean): Direction {
        return Direction(
            baseRoute + "?isForced=" + BooleanNavType.serialize(isForced)
        )
    }

    override fun toString(): String {
        return "LanguagePickerScreenDestination"
    }
}
