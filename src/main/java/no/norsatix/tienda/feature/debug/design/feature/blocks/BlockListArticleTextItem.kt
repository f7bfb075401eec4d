/*
 * Renders one fixed "Article text" entry in a design block list. The untyped invoke casts its
 * arguments and forwards them to the typed invoke. That method either returns early through the
 * composer or calls CellLinkedItem with the stored image loader, the event callback and a
 * LinkedListItemUi. The LinkedListItemUi carries a neutral, extra-small pill and
 * Navigation.Unknown().
 */
package no.norsatix.tienda.feature.debug.design.feature.blocks

import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.TN
import com.belretec.messenger.support.XN
import com.belretec.messenger.support.aO
import com.belretec.messenger.support.qt0
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.PillUi
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

internal class BlockListArticleTextItem(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit,
) : qt0 {

    /**
     * Number.toInt() narrows any numeric changed value, so a Long or Double reaches the bit test
     * as an Int.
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
            // Only changed = 16 masks to 16 and reaches this cast; 17 and 0 mask to 17 and 0 and
            // go straight to the cell. A TN that is not an XN throws ClassCastException here.
            val composerImpl = composer as XN
            if (composerImpl.z()) {
                composerImpl.O()
                return
            }
        }
        // Reads aO.a; the value is not used
        aO.a
        CellLinkedItem(
            LinkedListItemUi(
                "Article text",
                "Article text",
                contentId = "article-text",
                pill = PillUi(
                    "TODO",
                    KPillVariant.Neutral,
                    KPillSize.ExtraSmall,
                ),
                navigation = Navigation.Unknown(),
            ),
            imageLoader,
            onEvent,
            composer,
            0,
        )
    }
}
