/*
 * Renders a product tile's tag pills as a left-aligned vertical stack. High-priority tags come
 * first, then an animated bonus pill when the item has a bonus, then the discount tag followed by
 * the ordinary tags. Every tag goes through ProductTileTagView, which forces a capsule shape on
 * the tag's own pill type.
 */
package no.norsatix.tienda.core.ui.cell.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.components.AnimatedBonusPill
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPill
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillShape
import no.norsatix.tienda.core.ui.model.product.ProductListItem

@Composable
fun ProductTileTagView(
    tag: ProductListItem.Tag,
    modifier: Modifier = Modifier,
) {
    // copy keeps the rest of the tag's pill type and replaces only the shape, so every tile tag is
    // drawn as a capsule.
    KPill(
        text = tag.title,
        type = tag.kPillType.copy(shape = KPillShape.CAPSULE),
        modifier = modifier,
        contentDescription = tag.accessibilityText,
    )
}

@Composable
fun ProductTileTags(
    productItem: ProductListItem,
    modifier: Modifier = Modifier,
) {
    // The discount is added ahead of the ordinary tags and skipped when null. With no discount and
    // no tags the list is empty, and nothing is drawn below the bonus.
    val tags =
        mutableListOf<ProductListItem.Tag>().apply {
            productItem.discount?.let(this::add)
            addAll(productItem.tags)
        }
    Column(
        modifier = modifier.padding(SpacingScale.d),
        verticalArrangement = Arrangement.spacedBy(SpacingScale.b),
        horizontalAlignment = Alignment.Start,
    ) {
        // High-priority tags are drawn before the bonus pill, so they always sit at the top of the
        // column.
        productItem.highPriorityTags.forEach { ProductTileTagView(tag = it) }
        productItem.bonus?.let { AnimatedBonusPill(it) }
        tags.forEach { ProductTileTagView(tag = it) }
    }
}
