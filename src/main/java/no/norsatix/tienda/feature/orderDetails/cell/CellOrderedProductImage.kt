/*
 * Draws an ordered product's thumbnail on a tinted rounded background, with an optional tag pill
 * over its top-left corner.
 */
package no.norsatix.tienda.feature.orderDetails.cell

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPill
import no.norsatix.tienda.core.ui.model.product.ProductListItem

/**
 * Box draws its children in order, so the pill declared after the Surface sits on top of the
 * image, pinned to the corner by TopStart.
 */
@Composable
fun CellOrderedProductImage(imageUrl: String, tag: ProductListItem.Tag?) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Padding comes before size, so the 72dp shaped background sits inside the cell padding
        // instead of being shrunk by it.
        Surface(
            modifier = Modifier
                .padding(SpacingTokens.cellPadding, SpacingTokens.cellPadding, SpacingTokens.cellEndPadding, SpacingTokens.cellPadding)
                .size(72.dp),
            shape = RoundedCornerShape(SpacingTokens.cellPadding),
            color = TiendaTheme.semanticColors.background.imageBackground,
        ) {
            // A blank URL becomes null, so Coil shows the fallback drawable without loading; size
            // 64 then padding 4 leaves a 56dp image.
            AsyncImage(
                model = imageUrl.takeIf { it.isNotBlank() },
                contentDescription = null,
                modifier = Modifier
                    .size(64.dp)
                    .padding(4.dp),
                placeholder = painterResource(R.drawable.ic_product_placeholder),
                error = painterResource(R.drawable.ic_product_placeholder),
                fallback = painterResource(R.drawable.ic_product_placeholder),
            )
        }

        // No pill is drawn when the product has no tag.
        if (tag != null) {
            KPill(
                tag.title,
                tag.kPillType,
                contentDescription = tag.accessibilityText,
            )
        }
    }
}
