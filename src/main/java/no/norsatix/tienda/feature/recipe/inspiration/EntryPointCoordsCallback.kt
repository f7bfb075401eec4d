/*
 * Turns a node's placement into an event: the node's bounding box in root coordinates, clipped by
 * its parents, is inset on both sides and sent through onEvent as EntryPointCoordsSet.
 */
package no.norsatix.tienda.feature.recipe.inspiration

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.unit.Density

import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale

internal class EntryPointCoordsCallback(private val density: Density, private val onEvent: (UiEvent) -> Unit) :
    (LayoutCoordinates) -> Unit {
    override fun invoke(lc: LayoutCoordinates) {
        // Bounds in root, narrowed horizontally by the standard spacing on each side
        val bounds = lc.findRootCoordinates().localBoundingBoxOf(lc, true)
        // The spacing is converted from dp to pixels with the current density so that it matches
        // the pixel bounds. At density 2, each dp of spacing trims 2 px from each side.
        val m = with(density) { SpacingScale.e.toPx() }
        onEvent(InspirationEvent.EntryPointCoordsSet(
            Rect(bounds.left + m, bounds.top, bounds.right - m, bounds.bottom),
        ))
    }
}
