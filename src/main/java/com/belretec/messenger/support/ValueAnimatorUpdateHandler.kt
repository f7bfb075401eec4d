/*
 * Routes animator updates by kind: kind 0 feeds the animated float to a style holder and to the
 * app bar's x0 when it is one. Kind 1 posts an ErrorHandler built from both controllers and the
 * animator to the main thread. Any other kind offsets a message panel.
 */
package com.belretec.messenger.support

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import com.google.android.material.appbar.AppBarLayout
import com.mapbox.maps.threading.AnimationThreadController

class ValueAnimatorUpdateHandler : ValueAnimator.AnimatorUpdateListener {
	@JvmField
	val kind: Int
	@JvmField
	val owner: Any?
	@JvmField
	val subject: Any?

	constructor(kind: Int, owner: Any?, subject: Any?) {
		this.kind = kind
		this.owner = owner
		this.subject = subject
	}

	override fun onAnimationUpdate(animator: ValueAnimator) {
		when (kind) {
			0 -> {
				val layout = owner as AppBarLayout
				val animatedValue = animator.animatedValue as Float
				(subject as GeometryStyleHolder).applyAnimatedValue(animatedValue)
				val foreground: Drawable? = layout.x0
				if (foreground is GeometryStyleHolder) {
					foreground.applyAnimatedValue(animatedValue)
				}
				// Any element in t0 ends the update with the exception that failOnNext returns.
				val iterator = layout.t0.iterator()
				if (iterator.hasNext()) {
					throw StringConcatHelper.failOnNext(iterator)
				}
			}
			1 -> {
				val cameraController = owner as CameraAnimationsController
				val animatorController = subject as AnimatorController
				AnimationThreadController.postOnMainThread(ErrorHandler(cameraController, animatorController, animator, 2))
			}
			else -> {
				val messageItem = owner as MessageItemBase
				val panel = subject as AnimatedPanel
				val animatedValue = animator.animatedValue
				// The float is truncated toward zero, so 12.7 becomes an offset of 12.
				val offset = (animatedValue as Float).toInt()
				MessageItemBase.applyAnimatedOffset(panel, offset)
			}
		}
	}
}
