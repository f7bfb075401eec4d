package com.belretec.messenger.support

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.debug.design.feature.blocks.BlocksDebugScreen

object BlocksDebugScreenDestination : DirectionDestinationSpec {
    override val baseRoute = "blocks_debug_screen"

    /**
     * Both arguments are required path segments, in the order name, then jsonRes.
     */
    override val route = "blocks_debug_screen/{name}/{jsonRes}"

    /**
     * A missing name or jsonRes throws rather than falling back to a default.
     */
    override fun argsFrom(bundle: Bundle?): Any =
        BlocksDebugScreenDestinationNavArgs(
            name = StringArgType.safeGet("name", bundle) as String?
                ?: throw RuntimeException("'name' argument is mandatory, but was not present!"),
            jsonRes = IntArgType.safeGet("jsonRes", bundle) as Int?
                ?: throw RuntimeException("'jsonRes' argument is mandatory, but was not present!")
        )

    override val arguments = listOf(
        navArgument("name") {
            type(StringArgType)
        },
        navArgument("jsonRes") {
            type(IntArgType)
        }
    )

    override val deepLinks = emptyList<Nothing>()

    override val style: DestinationStyle= DetailTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val args = navArgs

        BlocksDebugScreen(destinationsNavigator, args.name, args.jsonRes)
    }

    /**
     * Parameters come as jsonRes, then name, while the route puts name first, so callers should
     * use named arguments.
     */
    operator fun invoke(jsonRes: Int, name: String): Direction {
        val argName = encodeStringArg("name", name)
        val argJsonRes = IntArgType.serializeValue(jsonRes)
        return Direction(
            "$baseRoute/$argName/$argJsonRes"
        )
    }

    /**
     * Anything other than BlocksDebugScreenDestinationNavArgs makes the cast throw.
     */
    override operator fun invoke(navArgs: Any): Direction =
        with(navArgs as BlocksDebugScreenDestinationNavArgs) {
            this@BlocksDebugScreenDestination.invoke(
                name = name,
                jsonRes = jsonRes
            )
        }

    override fun toString(): String = "BlocksDebugScreenDestination"
}
