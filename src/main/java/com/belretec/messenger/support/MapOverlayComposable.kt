/*
 * Shows content over a map inside a box, fading it in and out. A launched effect updates two
 * remembered states: an angle passed to withAngle and a shown flag that drives the visibility.
 * Pointer input goes to a gesture handler that is given the enabled flag.
 */
package com.belretec.messenger.support

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import com.mapbox.maps.MapView

class MapOverlayComposable(val mapView: MapView,
                           val boxScope: BoxScope) {

    @Composable
    fun showOverlay(
        modifier: Modifier,
        contentPadding: PaddingValues,
        alignment: Alignment,
        isVisible: Boolean,
        isEnabled: Boolean,
        content: @Composable () -> Unit
    ) {
        val angle = remember { mutableStateOf(0f) }
        val shown = remember { mutableStateOf(false) }
        // Because it is keyed on Unit, the effect starts once on first composition and is not
        // restarted by recomposition.
        LaunchedEffect(Unit, OverlayStateEffect(this, angle, isVisible, shown))
        AnimatedVisibility(
            visible = shown.value,
            modifier = with(boxScope) {
                Modifier.padding(contentPadding).then(modifier).align(alignment)
            }.withAngle(angle.value).pointerInput(Unit, OverlayGestureHandler(this, isEnabled)),
            enter = fadeIn(tween(500)),
            exit = fadeOut(tween(500, 500))
        ) {
            content()
        }

    }

}
