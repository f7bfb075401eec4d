/*
 * Describes the navigation destination for a debug screen that takes a string `name` and an int
 * `jsonRes`. `invoke` builds a `Direction` by putting both values into the route. `argsFrom` reads
 * them back from a `Bundle` or a `SavedStateHandle`, and `Content` hands them to
 * `BlocksDebugScreen` along with the navigator.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.debug.design.feature.blocks.BlocksDebugScreen

object BlocksDebugScreenDestination : TypedDestinationSpec<BlocksDebugScreenDestinationNavArgs> {
    override val baseRoute: String = "blocks_debug_screen"

    /**
     * The placeholder names here must match the `navArgument` names and the keys read in
     * `argsFrom`; otherwise the values cannot be found when the destination opens.
     */
    override val route: String = "$baseRoute/{name}/{jsonRes}"

    override val style: DestinationStyle = DetailTransition

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("name") {
                type = stringNavType
            },
            navArgument("jsonRes") {
                type = intNavType
            },
        )

    @Composable
    override fun DestinationScope<BlocksDebugScreenDestinationNavArgs>.Content() {
        BlocksDebugScreen(destinationsNavigator, navArgs.name, navArgs.jsonRes)
    }

    override fun argsFrom(bundle: Bundle?): BlocksDebugScreenDestinationNavArgs {
        // Both arguments are required. If either key is absent, or the bundle is null and
        // `safeGet` yields null, this throws instead of falling back to a default.
        val name = stringNavType.safeGet(bundle, "name")
            ?: throw RuntimeException("'name' argument is mandatory but was not present!")
        val jsonRes = intNavType.safeGet(bundle, "jsonRes")
            ?: throw RuntimeException("'jsonRes' argument is mandatory but was not present!")
        return BlocksDebugScreenDestinationNavArgs(name, jsonRes)
    }

    /**
     * Turns the saved state into a bundle so that it goes through the same checks as the `Bundle`
     * overload.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): BlocksDebugScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: BlocksDebugScreenDestinationNavArgs): Direction = with(navArgs) { invoke(name, jsonRes) }

    /**
     * Each value is serialized by its nav type and appended in the same order as the route
     * placeholders.
     */
    operator fun invoke(
        name: String,
        jsonRes: Int,
    ): Direction = Direction("$baseRoute/${stringNavType.serializeValue(name)}/${intNavType.serializeValue(jsonRes)}")

    /**
     * Gives a fixed readable name instead of the default object identity string.
     */
    override fun toString(): String = "BlocksDebugScreenDestination"
}
