/*
 * Suspends while animating the target's alpha to 1 or 0 by visibility, then invokes the completion
 * callback.
 */
package com.belretec.messenger.support

class AlphaAnimationAction(
    private val animator: ToggleController,
    private val visible: Boolean,
    private val target: ValueHolder2,
    private val onFinished: () -> Unit
) {
    suspend fun animate() {
        val targetAlpha = if (visible) 1f else 0f
        animator.animateTo(targetAlpha, target)
        onFinished()
    }
}
