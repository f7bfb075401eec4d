/*
 * Renders a titled card listing discount entries, with an icon-and-title header followed by one
 * CellDiscountDetailRow for each list item, in list order. Each Pair holds the row text and an
 * optional minimum purchase amount, both handed unchanged to the row. When the list is empty, the
 * outer Column stays empty: no card and no header are drawn.
 */
package no.norsatix.tienda.feature.loyalty.ui.cell

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * iconResource must point to a vector drawable, because it is loaded through
 * ImageVector.vectorResource.
 */
@Composable
fun CellDiscountDetail(@DrawableRes iconResource: Int, title: String, discountList: ImmutableList<Pair<String, Int?>>, modifier: Modifier = Modifier) {
    // spacedBy(e) only adds space between children, and this Column holds at most one child (the
    // card), so it adds no visible gap here.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(SpacingScale.e),
    ) {
        // An empty list skips the whole card, header included, rather than showing a title with no
        // rows.
        if (discountList.isNotEmpty())
            // The positional arguments follow Material3's order: container, content, disabled
            // container, disabled content. Enabled and disabled containers therefore share
            // background.secondary.
            Card(colors = CardColors(
                TiendaTheme.semanticColors.background.secondary,
                TiendaTheme.semanticColors.content.primary,
                TiendaTheme.semanticColors.background.secondary,
                TiendaTheme.semanticColors.content.disabled,
            )) {
                Column(
                    Modifier.padding(SpacingScale.d)
                ) {
                    Row {
                        Icon(
                            painter = rememberVectorPainter(ImageVector.vectorResource(iconResource)),
                            contentDescription = "",
                            modifier = Modifier.size(24.dp),
                            tint = TiendaTheme.semanticColors.content.primary
                        )

                        Spacer(modifier = Modifier.width(SpacingScale.c))

                        Text(
                            title,
                            style = TiendaTheme.typography.title
                        )
                    }

                    // Rows are stacked in the inner Column with no added spacing. How a null
                    // amount is shown is left to CellDiscountDetailRow.
                    discountList.forEach {
                        CellDiscountDetailRow(
                            text = it.first, minimumPurchaseAmount = it.second
                        )
                    }
                }
            }
    }
}
