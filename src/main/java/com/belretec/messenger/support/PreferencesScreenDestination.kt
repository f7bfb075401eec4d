/*
 * Describes the preferences screen as a typed navigation destination that carries one boolean,
 * isPreview. The invoke operator writes that flag into the route query to build a Direction. On
 * arrival, argsFrom reads it back from either a Bundle or a SavedStateHandle, and Content passes
 * it to PreferencesScreen together with the navigator. The arguments list declares the same key
 * with booleanNavType so the navigation graph parses it.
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
import no.norsatix.tienda.feature.profile.preferences.PreferencesScreen

data class PreferencesScreenNavArgs(
    val isPreview: Boolean = false,
)

object PreferencesScreenDestination : TypedDestinationSpec<PreferencesScreenNavArgs> {
    override val baseRoute: String = "preferences_screen"

    /**
     * The {isPreview} placeholder must match the name declared in arguments, or the value is not
     * picked up from the route.
     */
    override val route: String = "$baseRoute?isPreview={isPreview}"

    override val style: DestinationStyle = DetailTransition

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("isPreview") {
                type = booleanNavType
            },
        )

    @Composable
    override fun DestinationScope<PreferencesScreenNavArgs>.Content() {
        PreferencesScreen(destinationsNavigator, navArgs.isPreview)
    }

    override fun argsFrom(bundle: Bundle?): PreferencesScreenNavArgs {
        // Throws when safeGet yields null. The data class default does not apply here, so the
        // value has to arrive through the route, and invoke always writes it.
        val isPreview = booleanNavType.safeGet(bundle, "isPreview")
            ?: throw RuntimeException("'isPreview' argument is not mandatory and not nullable but was not present!")
        return PreferencesScreenNavArgs(isPreview)
    }

    /**
     * Converts the saved state to a Bundle, so both entry points share the parsing and the
     * missing-value check above.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): PreferencesScreenNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    /**
     * Unpacks the args and delegates to the operator below, so both overloads produce identical
     * routes.
     */
    override fun invoke(navArgs: PreferencesScreenNavArgs): Direction = with(navArgs) { invoke(isPreview) }

    /**
     * Builds, for example, "preferences_screen?isPreview=" followed by the serialized flag, using
     * the same key as the route template.
     */
    operator fun invoke(
        isPreview: Boolean = false,
    ): Direction = Direction("$baseRoute?isPreview=${booleanNavType.serializeValue(isPreview)}")

    override fun toString(): String = "PreferencesScreenDestination"
}
