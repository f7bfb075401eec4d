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

/**
 * Row in the block list that opens the alert block sample; imageLoader and onEvent pass straight
 * into CellLinkedItem.
 */
internal class BlockListAlertItem(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit,
) : qt0 {

    /**
     * Untyped entry point; a scope not an LazyItemScope, a composer not a TN, or changed not a Number throws
     * ClassCastException here.
     */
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
            // The cast assumes every TN reaching this branch is an XN.
            val composerImpl = composer as XN
            if (composerImpl.z()) {
                composerImpl.O()
                return
            }
        }
        // Reads aO.a; the value is not used
        aO.a
        // Title and subtitle are the same text; the content id is its kebab-case form, and the raw
        // resource is paired with that same label.
        CellLinkedItem(
            LinkedListItemUi(
                "Alert",
                "Alert",
                contentId = "alert",
                navigation = Navigation.Direction(Ss.a.c(R.raw.block_alert, "Alert")),
            ),
            imageLoader,
            onEvent,
            composer,
            0,
        )
    }
}
