/*
 * Animates the owner's animatable toward targetValue, choosing between two specs by
 * owner.selected, or does nothing without an animatable.
 */
package com.belretec.messenger.support

class FloatAnimationSuspend(
    val owner: AnimationOwnerNode,
    val targetValue: Float
) {
    suspend operator fun invoke() {
        owner.animatable?.runAnimation(
            targetValue,
            if (owner.selected) androidx.compose.material3.a.f else androidx.compose.material3.a.g
        )
    }
}
