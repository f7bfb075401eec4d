/*
 * Renders one debug menu row titled "Banner List" whose navigation is a direction to the blocks
 * debug screen, built from that same title and the banner list raw resource. The class itself
 * implements a composable function of LazyItemScope, so an instance can be used anywhere such item
 * content is expected. The image loader and event callback are not used here, only handed to
 * CellLinkedItem.
 */
package no.norsatix.tienda.feature.debug.design.feature.blocks

import androidx.compose.runtime.Composable
import com.belretec.messenger.support.AssortmentEvent
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.BlocksDebugScreenDestination
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

internal class BannerListItem(
    private val imageLoader: ImageLoader,
    private val onEvent: (AssortmentEvent) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    /**
     * The LazyItemScope argument is ignored, so the row looks the same in any lazy item.
     */
    @Composable
    override operator fun invoke(itemWithDivider: LazyItemScope) {
        // The title string appears twice, as the row label and as the destination's first
        // argument, so a rename must change both.
        CellLinkedItem(
            LinkedListItemUi(
                title = "Banner List",
                id = "banner-list",
                navigation = Navigation.Direction(
                    direction = BlocksDebugScreenDestination("Banner List", R.raw.block_banner_list),
                ),
            ),
            imageLoader = imageLoader,
            onEvent = onEvent,
        )
    }
}
