/*
 * Invoking a step runs the host's animation state toward alpha with animationSpec, and it suspends
 * until runAnimation returns.
 */
package com.belretec.messenger.support

import androidx.compose.animation.core.AnimationSpec

class FadeAnimationStep(
    val host: FadeHost,
    val alpha: Float,
    val animationSpec: AnimationSpec<Float>
) {
    suspend operator fun invoke() {
        host.animationState.runAnimation(alpha, animationSpec)
    }
}
