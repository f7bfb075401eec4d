/*
 * Shows a product's title as one full-width line, cut off with an ellipsis when too long, in the
 * theme's product-title style.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri.producttile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.ui.model.product.ProductListItem

@Composable
fun ProductTileTitleText(
    productItem: ProductListItem,
    modifier: Modifier = Modifier,
) {
    // Copying productTitle keeps the rest of that style but always forces primary text colour and
    // normal weight; fillMaxWidth is appended after the caller's modifier.
    Text(
        text = productItem.title,
        modifier = modifier.fillMaxWidth(),
        style = TiendaTheme.typography.productTitle.copy(
            color = TiendaTheme.semanticColors.text.primary,
            fontWeight = FontWeight.Normal,
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
