/*
 * Each invoke reads the back gesture's progress, reshapes it with DefaultTints.defaultTint's
 * transform, and snaps the Animatable to the result without animating.
 */
package com.belretec.messenger.support

import android.window.BackEvent
import androidx.compose.animation.core.Animatable

class BackProgressCollector(
    val collector: Animatable<Float, *>,
    val backEvent: BackEvent
) {
    suspend operator fun invoke() {
        val progress = backEvent.progress
        val curve = progress
            .let(DefaultTints.defaultTint::transform)
        collector.snapTo(curve)
    }
}
