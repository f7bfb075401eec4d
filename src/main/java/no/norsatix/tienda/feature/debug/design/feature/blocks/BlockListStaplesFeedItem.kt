/*
 * Renders one fixed "Staples feed block" entry in a design block list. The untyped invoke casts
 * and forwards its arguments to the typed invoke. That method either returns early through the
 * composer or calls CellLinkedItem with a LinkedListItemUi. The item's Navigation.Direction is
 * built from the block_staples raw resource.
 */
package no.norsatix.tienda.feature.debug.design.feature.blocks

import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.Ss
import com.belretec.messenger.support.TN
import com.belretec.messenger.support.XN
import com.belretec.messenger.support.aO
import com.belretec.messenger.support.qt0
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

internal class BlockListStaplesFeedItem(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit,
) : qt0 {

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as LazyItemScope, composer as TN, (changed as Number).toInt())
        return Unit
    }

    fun invoke(
        itemWithDivider: LazyItemScope,
        composer: TN,
        changed: Int,
    ) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16) {
            // changed = 16 masks to 16 and reaches this cast, while 17 and 0 mask to 17 and 0 and
            // build the cell.
            val composerImpl = composer as XN
            if (composerImpl.z()) {
                composerImpl.O()
                return
            }
        }
        // Reads aO.a; the value is not used
        aO.a
        // The contentId is "staples-feed-block", while the raw resource passed to Ss.a.c is
        // block_staples.
        CellLinkedItem(
            LinkedListItemUi(
                "Staples feed block",
                "Staples feed block",
                contentId = "staples-feed-block",
                navigation = Navigation.Direction(Ss.a.c(R.raw.block_staples, "Staples feed block")),
            ),
            imageLoader,
            onEvent,
            composer,
            0,
        )
    }
}
