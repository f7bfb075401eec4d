/*
 * Builds an animator on the standard preset, passes itself to an optional listener during
 * construction, and always reports the anchor role.
 */
package com.belretec.messenger.support

import android.animation.ValueAnimator

class AnchoredAnimation(
    options: AnimationOptions,
    listener: ((ValueAnimator) -> Unit)? = null
) : AnimatorBase(AnimationPresets.standard, options) {

    @JvmField
    val anchor: AnimationRole

    init {
        listener?.invoke(this)
        anchor = AnimationRole.ANCHOR
    }

    override fun role(): AnimationRole {
        return anchor
    }
}
