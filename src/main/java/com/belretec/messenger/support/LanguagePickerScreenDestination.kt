/*
 * Defines a navigation destination for the language picker with one boolean argument, isForced,
 * which defaults to false. A direction writes the serialized flag into the route query. argsFrom
 * reads it back from a bundle or from saved state and builds the arguments passed to the screen.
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
import no.norsatix.tienda.app.transition.RootTransition
import no.norsatix.tienda.feature.configuration.LanguagePickerScreen

data class LanguagePickerArgs(
    val isForced: Boolean = false,
)

object LanguagePickerScreenDestination : TypedDestinationSpec<LanguagePickerArgs> {
    override val baseRoute: String = "language_picker_screen"

    /**
     * The {isForced} placeholder marks where navigation fills in the query value that the operator
     * invoke below writes.
     */
    override val route: String = "$baseRoute?isForced={isForced}"

    override val style: DestinationStyle = RootTransition

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("isForced") {
                type = booleanNavType
            },
        )

    @Composable
    override fun DestinationScope<LanguagePickerArgs>.Content() {
        LanguagePickerScreen(destinationsNavigator, navArgs.isForced)
    }

    override fun argsFrom(bundle: Bundle?): LanguagePickerArgs {
        // Throws when safeGet yields no value for isForced, so the data-class default never
        // applies on this path.
        val isForced = booleanNavType.safeGet(bundle, "isForced")
            ?: throw RuntimeException("'isForced' argument is not mandatory and not nullable but was not present!")
        return LanguagePickerArgs(isForced)
    }

    /**
     * Converts the saved state to a bundle so that both sources share one parsing path.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): LanguagePickerArgs = argsFrom(savedStateHandle.toArgsBundle())

    /**
     * Delegates to the operator invoke, so typed arguments and a plain flag build the same route
     * string.
     */
    override fun invoke(navArgs: LanguagePickerArgs): Direction = with(navArgs) { invoke(isForced) }

    operator fun invoke(
        isForced: Boolean = false,
    ): Direction = Direction("$baseRoute?isForced=${booleanNavType.serializeValue(isForced)}")

    override fun toString(): String = "LanguagePickerScreenDestination"
}
