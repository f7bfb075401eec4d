/*
 * An update listener bound to one view and one track index; on each frame it casts the animated
 * value to the type that track produces.
 */
package com.belretec.messenger.support

import android.animation.ValueAnimator
import android.widget.ImageView

/**
 * Applies one track of a typing dot's animation to the dot: the colour animators (indexes 0 and 2)
 * tint it with the animated colour, the scale animators (1 and 3) scale it by the animated factor.
 */
class DotColorAnimationListener(private val view: ImageView, private val index: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (index) {
            // Requires the animators at index 0 or 2 to produce Int colours; any other value type
            // fails the cast.
            0, 2 -> view.setColorFilter(animation.animatedValue as Int)
            else -> {
                // Every other index, not only 1 and 3, is treated as scale, and both axes get the
                // same factor.
                val scale = animation.animatedValue as Float
                view.scaleX = scale
                view.scaleY = scale
            }
        }
    }
}
