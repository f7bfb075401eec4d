/*
 * Renders one fixed "Injected HTML" entry in a design block list. The untyped invoke casts and
 * forwards its arguments to the typed invoke. That method either returns early through the
 * composer or calls CellLinkedItem with a LinkedListItemUi. The item's Navigation.Direction comes
 * from the block_injected_html raw resource.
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

internal class BlockListInjectedHtmlItem(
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
            // Reached only when the masked value is 16: changed = 16 gets here, while 17 masks to
            // 17 and 0 to 0, and both build the cell directly.
            val composerImpl = composer as XN
            if (composerImpl.z()) {
                composerImpl.O()
                return
            }
        }
        // Reads aO.a; the value is not used
        aO.a
        // The same label fills both text arguments and is passed again to Ss.a.c.
        CellLinkedItem(
            LinkedListItemUi(
                "Injected HTML",
                "Injected HTML",
                contentId = "injected-html",
                navigation = Navigation.Direction(Ss.a.c(R.raw.block_injected_html, "Injected HTML")),
            ),
            imageLoader,
            onEvent,
            composer,
            0,
        )
    }
}
