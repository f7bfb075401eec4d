/*
 * Shows three Material circular progress indicators in a toolbar list screen, so the order tracker
 * bar can be compared at empty, half and full progress.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.feature.base.ComposeToolbarListBase

@Composable
fun OrderTrackerPreviewScreen(
    destinationsNavigator: DestinationsNavigator,
) {
    val navBarColor = TiendaTheme.semanticColors.background.backgroundPrimary
    val resourceHelper = previewResourceHelper()
    // The title is passed as a lambda, and the toolbar is tinted with the primary background
    // colour read above.
    ComposeToolbarListBase(
        toolbarTitle = { "Order Tracker Circular Bar" },
        listContent = { orderTrackerPreviewContent() },
        destinationsNavigator = destinationsNavigator,
        resourceHelper = resourceHelper,
        toolbarColor = navBarColor
    )
}

/**
 * Adds one list item per sample value. Progress is a fraction from 0 to 1, so 0.5f draws half the
 * circle.
 */
fun LazyListScope.orderTrackerPreviewContent() {
    item { CircularProgressIndicator(progress = { 0f }) }
    item { CircularProgressIndicator(progress = { 0.5f }) }
    item { CircularProgressIndicator(progress = { 1f }) }
}
