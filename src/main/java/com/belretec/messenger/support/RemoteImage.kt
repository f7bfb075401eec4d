/*
 * Compose image that loads a URL with Coil's AsyncImage. It uses the Coil loader inside the app's
 * ImageLoader, which by default is taken from Koin; a caller can pass its own loader instead.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.AsyncImage
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import org.koin.compose.koinInject

/**
 * Loads an image from [url] with the app's image loader; [painterResource] (if any) stands in
 * while loading, on error and for a missing url.
 */
@Composable
fun RemoteImage(
    url: String?,
    modifier: Modifier = Modifier,
    painterResource: Painter? = null,
    contentDescription: String? = null,
    imageLoader: ImageLoader = koinInject(),
) {
    // One painter fills all three slots, so loading, a failed load and a null url all look the
    // same.
    AsyncImage(
        model = url,
        contentDescription = contentDescription,
        imageLoader = imageLoader.coilImageLoader,
        modifier = modifier,
        placeholder = painterResource,
        error = painterResource,
        fallback = painterResource,
    )
}
