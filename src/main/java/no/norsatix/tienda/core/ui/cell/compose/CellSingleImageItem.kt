/*
 * Shows a campaign header image loaded from a URL, cropped to full width, with an optional centred
 * title over it. The image and text share a centred Box, so the title sits over the middle of the
 * image. When showTitle is set and the title is not blank, a black layer at 20% opacity is painted
 * over the image to darken it behind the text. The caller's ImageLoader supplies the Coil loader
 * that fetches the image.
 */
package no.norsatix.tienda.core.ui.cell.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign

import coil.compose.AsyncImage

import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.underCondition
import no.norsatix.tienda.core.common.ui.extensions.hideWhiteImageBackground
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader

@Composable
fun CampaignHeaderImage(
    title: String,
    imageUrl: String,
    imageLoader: ImageLoader,
    showTitle: Boolean = false
) {
    // Box draws its children in order, so the Text added after the image is painted on top of it.
    Box(contentAlignment = Alignment.Center) {
        AsyncImage(
            model = imageUrl,
            contentDescription = title,
            imageLoader = imageLoader.coilImageLoader,
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .hideWhiteImageBackground(TiendaTheme.semanticColors.background.image)
                .underCondition(showTitle && !title.isBlank()) {
                    // Darken the image while a title is drawn on top of it
                    this.drawWithContent {
                        // The image is drawn first and the rectangle second, so the dark layer
                        // ends up over the image; in the other order the image would cover the
                        // layer.
                        this.drawContent()
                        drawRect(Color.Black, alpha = 0.2f)
                    }
                },
            contentScale = ContentScale.Crop
        )
        // Only showTitle is tested here, so a blank title with showTitle true still adds a Text,
        // but the image gets no dark layer, because that check also needs a non-blank title.
        if (showTitle) {
            Text(
                text = title,
                textAlign = TextAlign.Center,
                style = TiendaTheme.typography.title.copy(
                    color = TiendaTheme.semanticColors.text.onImage
                )
            )
        }
    }
}
