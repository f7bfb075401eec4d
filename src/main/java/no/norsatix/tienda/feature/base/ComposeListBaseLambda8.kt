/*
 * Builds a private composable that calls ComposeToolbarListBase with a back toolbar, a fixed title
 * lambda, a one-item list and header and bottom-bar slots filled from other objects in this
 * package.
 */
package no.norsatix.tienda.feature.base

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.extensions.previewDestinationsNavigator
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.core.common.ui.screen.TiendaScreenToolbar
import no.norsatix.tienda.core.ui.block.compose.ListHeader
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi

object ComposeListBaseLambda8 {
    @Composable
    private fun lambda8(
    ) {
        // The list holds one ListHeaderUi titled "sajt", drawn by ListHeader at full width and
        // start-aligned. lambda6 is a member extension of ComposeListBaseLambda6, so with() must
        // bring that object into scope before it can be called.
        ComposeToolbarListBase(
            toolbar = TiendaScreenToolbar.Back,
            destinationsNavigator = previewDestinationsNavigator(),
            resourceHelper = previewResourceHelper(),
            toolbarTitle = { "title " },
            listContent = {
                tiendaItems(listOf(BlockItemUi.ListHeaderUi(title = "sajt"))) { need ->
                    ListHeader(
                        item = need,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Start,
                    )
                }
            },
            preListContent = { with(ComposeListBaseLambda6) { lambda6() } },
            bottomBar = { ComposeListBaseLambda7.lambda7() },
        )
    }
}
