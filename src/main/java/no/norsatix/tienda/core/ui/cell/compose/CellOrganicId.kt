/*
 * Lays out a block item as a horizontally padded column, with the item's title on top and a row
 * below it that pairs an optional image with the description. The image is drawn only when the
 * item carries a HasImage whose value is an ImageUi.Uri. In every other case the row holds just
 * the description. Images load through the Coil instance of an ImageLoader that Koin injects by
 * default and a caller may replace.
 */
package no.norsatix.tienda.core.ui.cell.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.belretec.messenger.support.SpacingScale

import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi

import org.koin.compose.koinInject

@Composable
fun CellOrganicId(
    item: BlockItemUi.OrganicIdItemUi,
    loader: ImageLoader = koinInject()
) {
    Column(
        modifier = Modifier.padding(
            horizontal = SpacingScale.e
        )
    ) {
        Text(
            text = item.title,
            style = TiendaTheme.typography.e,
            modifier = Modifier.padding(
                vertical = SpacingScale.f
            )
        )
        // Vertical centering lines the 24dp-high image up with the description text. If either
        // safe cast below fails, no image is added and the description starts at the row's left
        // edge.
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            (item.image as? BlockImageUi.HasImage)?.let {
                (it.value as? ImageUi.Uri)?.let { image ->
                    AsyncImage(
                        model = image.url,
                        contentDescription = item.title,
                        imageLoader = loader.coilImageLoader,
                        modifier = Modifier
                            .padding(end = SpacingScale.e)
                            .height(24.dp)
                    )
                }
            }
            // This text is always drawn, whether or not an image comes before it.
            Text(
                text = item.description,
                style = TiendaTheme.typography.p
            )
        }
    }
}
