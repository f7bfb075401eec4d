/*
 * Renders one debug menu row titled "Flexible grid" that carries an extra-small neutral pill and
 * has Navigation.Unknown in place of a screen direction. The class implements a composable
 * function of LazyItemScope, so an instance can serve as lazy list item content. The image loader
 * and event callback are only forwarded to CellLinkedItem, which receives this row model.
 */
package no.norsatix.tienda.feature.debug.design.feature.blocks

import androidx.compose.runtime.Composable
import com.belretec.messenger.support.AssortmentEvent
import androidx.compose.foundation.lazy.LazyItemScope
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.PillUi
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

internal class FlexibleGridItem(
    private val imageLoader: ImageLoader,
    private val onEvent: (AssortmentEvent) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    /**
     * The LazyItemScope argument goes unused, so the output depends only on the constructor
     * values.
     */
    @Composable
    override operator fun invoke(itemWithDivider: LazyItemScope) {
        // Unlike the banner rows, which name a raw resource, this model holds no resource, and its
        // navigation target is Navigation.Unknown.
        CellLinkedItem(
            LinkedListItemUi(
                title = "Flexible grid",
                id = "flexible-grid",
                pill = PillUi(label = "TODO", variant = KPillVariant.Neutral, size = KPillSize.ExtraSmall),
                navigation = Navigation.Unknown(),
            ),
            imageLoader = imageLoader,
            onEvent = onEvent,
        )
    }
}
