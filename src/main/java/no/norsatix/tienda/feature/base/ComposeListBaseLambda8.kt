package no.norsatix.tienda.feature.base

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.Nk2
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.extensions.previewDestinationsNavigator
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.core.common.ui.screen.TiendaScreenToolbar
import no.norsatix.tienda.core.ui.block.compose.ListHeader
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi

/**
 * Sample screen filling every ComposeToolbarListBase slot with preview helpers.
 */
object ComposeListBaseLambda8 {
    @Composable
    private fun lambda8(
    ) {
        // Uses preview navigator and resource helper, so no real navigation or resources are
        // needed.
        ComposeToolbarListBase(
            toolbar = TiendaScreenToolbar.Back,
            navigator = previewDestinationsNavigator(),
            resourceHelper = previewResourceHelper(),
            title = { "title " },
            content = {
                tiendaItems(listOf(BlockItemUi.ListHeaderUi(title = "sajt"))) { need ->
                    ListHeader(
                        blocks = need,
                        modifier = Modifier.fillMaxWidth(),
                        cardColor = Nk2.g,
                    )
                }
            },
            header = { with(ComposeListBaseLambda6) { lambda6() } },
            footer = { ComposeListBaseLambda7.lambda7() },
        )
    }
}
