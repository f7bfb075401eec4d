/*
 * Animates a toggle controller's progress to 1 with a timed spec of 225 and default easing,
 * ignoring the scope.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineScope

class ToggleAnimation(private val controller: ToggleController) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        controller.progress.animateTo(1f, AnimationSpecs.timed(225, easing = Easings.DEFAULT))
    }
}
