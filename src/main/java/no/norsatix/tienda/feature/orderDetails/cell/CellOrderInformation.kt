/*
 * Draws a block of order information on the secondary background: a bold title, then each string
 * of item.content as its own secondary-coloured line, stacked in list order.
 */
package no.norsatix.tienda.feature.orderDetails.cell

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Box
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsUIItems

@Composable
fun CellOrderInformation(
    item: OrderDetailsUIItems.OrderedInfoItem,
    modifier: Modifier = Modifier
) {
    // The background is applied before the padding, so its colour also fills the horizontal
    // insets; this block adds no vertical padding.
    Column(
        modifier = modifier
            .background(TiendaTheme.semanticColors.background.secondary)
            .padding(horizontal = SpacingTokens.large)
            .fillMaxWidth()
    ) {
        // The small bottom padding separates the title from the first content line.
        Text(
            modifier = Modifier.padding(bottom = SpacingTokens.small),
            text = item.title,
            color = TiendaTheme.semanticColors.text.primary,
            style = TiendaTheme.typography.title.copy(fontWeight = FontWeight.Bold),
        )
        // An empty content list leaves only the title showing.
        item.content.forEach { content ->
            Box(Modifier) {
                Text(
                    text = content,
                    color = TiendaTheme.semanticColors.text.secondary,
                    style = TiendaTheme.typography.body,
                )
            }
        }
    }
}
