/*
 * Draws one group of items inside an elevated card, showing each ProductListItem as a product row
 * with dividers between entries. A fixed spacer follows the card. The function extends
 * ColumnScope, so the card and spacer stack in the caller's column.
 */
package no.norsatix.tienda.feature.lastorder.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.extensions.Spacer
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.ProductRowView
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.feature.lastorder.model.LastOrderUiModel

@Composable
fun ColumnScope.LastOrderGroupContent(
    content: LastOrderUiModel.GroupContent,
    resourceHelper: ResourceHelper,
    imageLoader: ImageLoader,
    onEvent: (AssortmentEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    KCard(type = CardType.ELEVATED, modifier = modifier) {
        // Items that are not ProductListItem draw nothing, but they still count for dividers; for
        // example, [product, other, product] gives row, divider, divider, row.
        content.items.forEachIndexed { index, item ->
            if (item is ProductListItem) {
                ProductRowView(
                    productItem = item,
                    imageLoader = imageLoader,
                    resourceHelper = resourceHelper,
                    onEvent = onEvent,
                )
            }
            // A divider is drawn after every index except the last, so three items get two
            // dividers and one item or an empty list gets none.
            if (index != content.items.lastIndex) {
                KDivider(modifier = Modifier.padding(horizontal = SpacingTokens.c))
            }
        }
    }
    // The spacer sits outside the card, so each group is followed by a gap.
    Spacer(SpacingTokens.c)
}
