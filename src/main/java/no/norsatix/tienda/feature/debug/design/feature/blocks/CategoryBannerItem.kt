/*
 * Renders one debug menu row titled "Category banner" whose navigation is a direction to the
 * blocks debug screen for the category banner raw resource. Because the class implements a
 * composable function of LazyItemScope, an instance works directly as lazy list item content. The
 * image loader and event callback are passed through to CellLinkedItem unchanged.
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

internal class CategoryBannerItem(
    private val imageLoader: ImageLoader,
    private val onEvent: (AssortmentEvent) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    /**
     * The scope parameter is never read; every invocation builds the same row from constants.
     */
    @Composable
    override operator fun invoke(itemWithDivider: LazyItemScope) {
        // The row id and the destination title are separate literals, so changing one does not
        // update the other.
        CellLinkedItem(
            LinkedListItemUi(
                title = "Category banner",
                id = "category-banner",
                navigation = Navigation.Direction(
                    direction = BlocksDebugScreenDestination("Category banner", R.raw.block_category_banner),
                ),
            ),
            imageLoader = imageLoader,
            onEvent = onEvent,
        )
    }
}
