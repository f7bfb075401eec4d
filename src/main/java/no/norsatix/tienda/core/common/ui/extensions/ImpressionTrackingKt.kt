/*
 * Wraps a composable so the injected ViewableImpressionService learns when an item is on screen.
 * Preview mode, items in the SKIP state, or a disabled service return the modifier unchanged, so
 * no observers are added. Otherwise lifecycle resume and pause resume or stop tracking, and
 * leaving composition stops it. Each layout pass launches a check that starts or stops tracking by
 * the item's visible share.
 */
package no.norsatix.tienda.core.common.ui.extensions

import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalInspectionMode
import kotlinx.coroutines.launch
import no.norsatix.tienda.analytics.ViewableImpressionService
import no.norsatix.tienda.analytics.events.base.Viewable
import org.koin.compose.koinInject

fun Modifier.trackImpression(item: Viewable) = composed {
    if (LocalInspectionMode.current || item.viewableState == Viewable.State.SKIP) {
        return@composed this
    }

    val viewableImpressionService = koinInject<ViewableImpressionService>()
    if (!viewableImpressionService.isViewableImpressionsEnabled()) {
        return@composed this
    }

    val scope = rememberCoroutineScope()

    TiendaLifecycleObserver(
        onResume = { viewableImpressionService.resumeTracking() },
        onPause = { viewableImpressionService.stopTracking(fromActivityPaused = true) },
    )

    // Keyed on Unit, so it is set up once per composition, and the dispose callback fires only
    // when the modifier leaves it.
    DisposableEffect(Unit) {
        onDispose { viewableImpressionService.stopTracking(fromActivityPaused = false) }
    }

    onGloballyPositioned { coordinates ->
        scope.launch {
            // Tracks the item only while more than 5% of its area is visible
            val visibleSize = coordinates.boundsInWindow().size
            val visibleArea = visibleSize.width * visibleSize.height
            val size = coordinates.size
            // The window-clipped bounds give the visible part. For a 100x200 item with a visible
            // 100x8 strip, 800 / 20000 = 0.04, which is not above 0.05, so tracking stops.
            if (visibleArea / (size.width * size.height) > 0.05f) {
                viewableImpressionService.startTracking(item)
            } else {
                viewableImpressionService.stopTracking(fromActivityPaused = false)
            }
        }
    }
}
