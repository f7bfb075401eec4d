/*
 * Renders UnsupportedClientContent with preview resources, a fixed store link and the flag set to
 * true, for viewing on a debug design screen.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.runtime.Composable
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.feature.unsupported.UnsupportedClientContent

@Composable
fun MockUnsupportedClientContent() {
    val resourceHelper = previewResourceHelper()
    // The trailing lambda is empty, so any action the content triggers does nothing here.
    UnsupportedClientContent(
        resourceHelper,
        "https://store.example",
        true,
    ) { }
}

@Composable
fun UnsupportedClientPreviewScreen(showSwoosh: Boolean = true) {
    MockUnsupportedClientContent()
}
