/*
 * Shows typing dots and builds an animation that pulses one dot's color and size. The constructor
 * inflates the dots layout detached, adds it as a child and binds against it. It exposes the
 * binding publicly. createDotAnimation only builds the AnimatorSet, and the caller must start it.
 */
package com.belretec.messenger.chat.ui.view

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belretec.messenger.chat.databinding.DixaTypingDotsBinding
import com.belretec.messenger.support.DotColorAnimationListener
import no.norsatix.tienda.R

internal class TypingIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    var typing: Boolean = false

    val binding: DixaTypingDotsBinding

    init {
        // With attachToRoot false, inflate returns the layout's own root, which is added by hand
        // and then used for binding.
        val root = LayoutInflater.from(context).inflate(R.layout.dixa_typing_dots, this, false)
        addView(root)
        binding = DixaTypingDotsBinding.bind(root)
    }
    /**
     * Two tracks run in parallel, each made of two 200 ms steps, so one pulse lasts 400 ms. The
     * color track goes dark, medium, light, then back to dark. The scale track goes from 1 to 1.5,
     * then back to 1. Each of the four update listeners gets the same view and a distinct index
     * from 0 to 3.
     */
    fun createDotAnimation(view: ImageView): AnimatorSet {
        val colorAnim1 = ValueAnimator.ofObject(
            ArgbEvaluator(),
            context.getColor(R.color.dixa_typing_dot_dark),
            context.getColor(R.color.dixa_typing_dot_medium),
            context.getColor(R.color.dixa_typing_dot_light)

        ).apply {
            duration = 200
            addUpdateListener(DotColorAnimationListener(view, DEFAULT_DOT_INDEX))
        }

        val scaleAnim1 = ValueAnimator.ofFloat(1f, 1.5f).apply {
            duration = 200
            addUpdateListener(DotColorAnimationListener(view, 1))
        }

        val colorAnim2 = ValueAnimator.ofObject(
            ArgbEvaluator(),
            context.getColor(R.color.dixa_typing_dot_light),
            context.getColor(R.color.dixa_typing_dot_medium),
            context.getColor(R.color.dixa_typing_dot_dark)
        ).apply {
            duration = 200
            addUpdateListener(DotColorAnimationListener(view, 2))
        }

        val scaleAnim2 = ValueAnimator.ofFloat(1.5f, 1f).apply {
            duration = 200
            addUpdateListener(DotColorAnimationListener(view, 3))
        }

        return AnimatorSet().apply {
            playTogether(
                AnimatorSet().apply { playSequentially(colorAnim1, colorAnim2) },
                AnimatorSet().apply { playSequentially(scaleAnim1, scaleAnim2) }
            )
        }
    }

    companion object {
        private const val DEFAULT_DOT_INDEX = 0
    }
}
