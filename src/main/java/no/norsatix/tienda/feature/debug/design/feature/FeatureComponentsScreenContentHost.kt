/*
 * Hosts FeatureComponentsScreenContent in a Column, passing a no-op event handler that discards
 * every event and the image loader from previewImageLoader.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import no.norsatix.tienda.core.common.ui.extensions.previewImageLoader

@Composable
private fun FeatureComponentsScreenContentHost() {
    Column {
        FeatureComponentsScreenContent(
            onEvent = {},
            imageLoader = previewImageLoader(),
        )
    }
}
