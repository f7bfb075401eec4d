/*
 * Shows an image that fills its box with Fit scaling and loads through the Coil instance of the
 * given loader. URLs whose host contains "sanity" get a width query taken from the measured box.
 */
package no.norsatix.tienda.core.ui.cell.compose.sanity

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import coil.compose.AsyncImage
import java.net.URI
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader

@Composable
fun SanityScaledImage(
    url: String,
    altText: String?,
    imageLoader: ImageLoader,
) {
    BoxWithConstraints {
        // Sanity-hosted images are requested at the available width in pixels
        val scaledUrl = if (URI(url).host?.contains("sanity") == true) {
            // maxWidth is in dp. For example, 360.dp at density 3.0 becomes 1080 px, and toInt
            // drops any fraction.
            val widthPx = with(LocalDensity.current) { maxWidth.toPx() }.toInt()
            "$url?w=$widthPx&fit=max"
        } else {
            url
        }

        AsyncImage(
            scaledUrl.ifBlank { null },
            altText,
            imageLoader.coilImageLoader,
            Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit,
        )
    }
}
