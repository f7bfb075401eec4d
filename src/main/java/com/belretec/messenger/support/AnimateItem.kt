/*
 * Animates animation.p to 1 with the given spec, snapping it to 0 first when animating in, and
 * always calls d(false) afterwards, even when cancelled.
 */
package com.belretec.messenger.support

import androidx.compose.foundation.lazy.layout.a

suspend fun animateItem(animateIn: Boolean, animation: a, spec: AppearanceSpec, layer: ItemLayer) {
    try {
        if (animateIn) {
            animation.p.snapTo(0f)
        }
        animation.p.animateTo(1f, spec, block = AppearanceFrameCallback(layer, animation, 0))
    } finally {
        animation.d(false)
    }
}
