/*
 * Each time an animation it listens to ends, this listener starts the given AnimatorSet again, so
 * the set loops until the listener is removed.
 */
package com.belretec.messenger.support

import android.animation.Animator
import android.animation.AnimatorSet

class AnimatorSetRestarter(private val animatorSet: AnimatorSet,mode: Int) : Animator.AnimatorListener {
    private val mode = mode;

    override fun onAnimationStart(animation: Animator) {
        //no-op
    }

    /**
     * Both branches start the set, so ending restarts it for any mode, while cancel and repeat
     * events do nothing.
     */
    override fun onAnimationEnd(animation: Animator) = when(mode){0->animatorSet.start() else->animatorSet.start()}

    override fun onAnimationCancel(animation: Animator) = when(mode){0->Unit else->Unit}

    override fun onAnimationRepeat(animation: Animator) = when(mode){0->Unit else->Unit}
}
