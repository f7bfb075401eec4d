/*
 * Two thin wrappers over Coil's AsyncImage that load an image from a URL, with ReceiptIcon adding
 * an optional tint.
 */
package no.norsatix.tienda.feature.survey.postshopping.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import coil.compose.AsyncImage

/**
 * An answer's icon, loaded from its URL.
 */
@Composable
fun AsyncIcon(
    iconUrl: String,
    contentDescription: String?,
    modifier: Modifier = Modifier,
) {
    AsyncImage(
        model = iconUrl,
        contentDescription = contentDescription,
        modifier = modifier,
    )
}

/**
 * The receipt page's icon, loaded from its URL and tinted.
 */
@Composable
fun ReceiptIcon(
    url: String,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: ColorFilter? = null,
) {
    // A null tint passes no color filter, so the image keeps its own colors.
    AsyncImage(
        model = url,
        contentDescription = contentDescription,
        modifier = modifier,
        colorFilter = tint,
    )
}
