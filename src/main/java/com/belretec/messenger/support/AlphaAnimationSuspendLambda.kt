/*
 * Animates alpha to 1.0 when visible and to 0.8 otherwise, using the given spec.
 */
package com.belretec.messenger.support

internal suspend fun ToggleController.animateAlpha(visible: Boolean, animationSpec: ValueHolder2) {
        val targetAlpha = if (visible) {
            1.0f
        } else {
            0.8f
        }
        runAnimation(targetAlpha, animationSpec)
    }
