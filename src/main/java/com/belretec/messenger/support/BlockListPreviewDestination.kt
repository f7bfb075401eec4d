/*
 * Registers a navigation destination with no arguments that shows the block list preview screen
 * using the DetailTransition style. Because nothing is passed in, the route equals the base route,
 * argument parsing returns Unit, and the object itself serves as the navigation direction.
 */
package com.belretec.messenger.support

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.debug.design.feature.blocks.BlockListPreviewScreen

internal object BlockListPreviewDestination : DirectionDestinationSpec {

    override val baseRoute: String = "block_list_preview_screen"

    /**
     * Same as baseRoute, because there are no argument placeholders to append.
     */
    override val route: String = "block_list_preview_screen"

    override val style: DestinationStyle = DetailTransition

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    @Composable
    override fun DestinationScope<Unit>.Content() {
        BlockListPreviewScreen(destinationsNavigator)
    }

    override fun argsFrom(bundle: Bundle?): Unit = Unit

    override fun toString(): String = "BlockListPreviewScreenDestination"

    /**
     * With no arguments, the destination object is already a complete Direction.
     */
    override operator fun invoke(navArgs: Unit): Direction = this
}
