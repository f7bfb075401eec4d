/*
 * Lays out a product category as a full-width card: a bold title, a description, a spacer, then a
 * horizontal strip of product thumbnails. A tap anywhere on the card passes the category's own
 * event to onEvent, and the thumbnails have no click handling of their own. Each thumbnail sits in
 * a 56dp white rounded surface. A gap is placed only between neighbouring thumbnails.
 */
package no.norsatix.tienda.core.ui.cell.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.belretec.messenger.support.UiEvent
import androidx.compose.ui.graphics.Color
import com.belretec.messenger.support.SpacingScale
import androidx.compose.ui.text.font.FontWeight

import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.model.product.Category

import org.koin.compose.koinInject

@Composable
fun CellProductCategory(
    item: Category,
    loader: ImageLoader = koinInject(),
    onEvent: (UiEvent) -> Unit
) {
    // Modifiers apply in order. Because background and clickableRipple come before padding, the
    // colour and the tap area span the whole card, including its padding. Moving padding first
    // would leave a border that is neither coloured nor clickable.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(TiendaTheme.semanticColors.a.b)
            .clickableRipple { onEvent(item.event) }
            .padding(SpacingScale.e)
    ) {
        // This reuses the p text style and overrides only the font weight to bold.
        Text(
            text = item.title,
            style = TiendaTheme.typography.p.copy(fontWeight = FontWeight.Bold)
        )
        Text(
            text = item.description,
            style = TiendaTheme.typography.r
        )
        Spacer(
            modifier = Modifier.height(SpacingScale.e)
        )
        Row {
            // With three products (indices 0, 1 and 2), spacers follow indices 0 and 1 only,
            // giving thumbnail, gap, thumbnail, gap, thumbnail. An empty product list leaves the
            // row empty.
            item.products.forEachIndexed { index, image ->
                Surface(
                    modifier = Modifier.size(56.dp),
                    shape = RoundedCornerShape(TiendaDimensions.spacing2),
                    color = Color.White
                ) {
                    // The inner padding keeps the image inset from the edges of the rounded white
                    // surface.
                    AsyncImage(
                        model = image.thumbnailImageUrl,
                        contentDescription = "",
                        imageLoader = loader.coilImageLoader,
                        modifier = Modifier.padding(SpacingScale.b)
                    )
                }
                // No gap after the last thumbnail
                if (index != item.products.size - 1) {
                    Spacer(
                        Modifier.width(SpacingScale.c)
                    )
                }
            }
        }
    }
}
