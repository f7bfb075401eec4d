/*
 * Renders the fixed "App data" section header inside a lazy list, handing the injected image
 * loader to the shared list header block along with a constant title.
 */
package no.norsatix.tienda.feature.debug

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.ListHeader
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi

internal class AppDataHeader(
    private val imageLoader: ImageLoader,
) {

    /**
     * Emits composable content, so it must be called from composition within a lazy list item.
     */
    @Composable
    fun invoke(item: LazyItemScope) {
        ListHeader(
            item = BlockItemUi.ListHeaderUi(
                title = "App data",
            ),
            imageLoader = imageLoader,
        )
    }
}
