/*
 * Renders content in a Popup anchored at the window origin, with clipping turned off. The content
 * therefore covers the window wherever FullScreen is called in the layout.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties

/**
 * Shows [content] above the whole window, from its top-left corner, so overlays such as the
 * onboarding balloon can draw in window coordinates. Back presses still reach the screen's
 * BackHandler, since the overlay does not take focus.
 */
@Composable
fun FullScreen(content: @Composable () -> Unit) {
    // The popup's position comes from the provider below, not from the layout of the composable
    // that calls it.
    Popup(
        popupPositionProvider = WindowOriginPositionProvider,
        properties = PopupProperties(clippingEnabled = false),
    ) {
        // fillMaxSize gives the content the whole popup area to place itself in.
        Box(modifier = Modifier.fillMaxSize()) {
            content()
        }
    }
}

/**
 * Always returns IntOffset.Zero and ignores the anchor bounds, window size, layout direction and
 * content size. The popup therefore starts at the window origin in both left-to-right and
 * right-to-left layouts.
 */
private object WindowOriginPositionProvider : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset = IntOffset.Zero
}
