/*
 * A callable that adds a listener to an AnimatorController or removes one from it. Which
 * constructor is used decides the direction, and the listener is also kept in or dropped from the
 * controller's own listener list.
 */
package com.belretec.messenger.support

import android.animation.Animator

// Mode 0 registers the listener, mode 1 unregisters it
class AnimatorListenerAction private constructor(
    private val mode: Int,
    private val target: AnimatorController,
    private val listener: Animator.AnimatorListener
) : () -> Unit {
    /**
     * Passing the controller first selects mode 0, and passing the listener first selects mode 1.
     */
    constructor(target: AnimatorController, listener: Animator.AnimatorListener) : this(0, target, listener)

    constructor(listener: Animator.AnimatorListener, target: AnimatorController) : this(1, target, listener)

    override fun invoke() {
        when (mode) {
            0 -> with(target) {
                // The listener is attached to the animator only when state is non-null, but it is
                // added to the listener list either way.
                if (state != null) {
                    AnimatorController.addAnimatorListener(listener, target)
                }

                listeners += listener
            }
            else -> with(target) {
                if (listener != state) {
                    AnimatorController.removeAnimatorListener(listener, target)
                }

                if (listeners.contains(listener)) {
                    listeners.remove(listener)
                }
            }
        }
    }
}
