/*
 * Suspends while a value held by the owner animates to zero with the given spec.
 */
package com.belretec.messenger.support

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.lazy.layout.a

class AnimateItemSuspend(
    private val owner: a,
    private val animationSpec: AnimationSpec<Float>,
    private val item: LayoutContext
) {
    suspend fun run() {
        try {
            owner.p.animateTo(0f, animationSpec, block = ItemAnimationUpdate(item, owner, 1))
            // Reached only if the animation completes without throwing or being cancelled.
            owner.k.value = true
        } finally {
            owner.e(false)
        }
    }
}
