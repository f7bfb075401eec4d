/*
 * Lets one Animator listener serve many unrelated targets: the kind number fixed at construction
 * decides what type target is cast to and what each animation event does to it. Every callback
 * switches on kind, and any kind without a branch for that event falls through to the empty
 * AnimatorListenerAdapter default. A kind that does not match the target's real type fails with a
 * ClassCastException, but only when an event with a branch for that kind arrives. Several end
 * branches reset state or clear a stored animator reference, so the adapter must be attached to
 * the animator whose end should trigger that reset.
 */
package com.belretec.messenger.support

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.appcompat.widget.ActionBarOverlayLayout
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior
import com.mapbox.maps.threading.AnimationThreadController

// kind selects which type the target has and which of its callbacks run.
public class AnimatorCallbackAdapter(
    result: Any?,
    @JvmField public val kind: Int,
) : AnimatorListenerAdapter() {
    /**
     * Set once in init from the constructor's first argument and cast per event according to kind;
     * for kind 9 it may be null.
     */
    @JvmField
    public val target: Any?

    init {
        target = result
    }

    /**
     * Fixes kind at 14, so start, end and cancel go to the ViewAnimationCallback's onStarted,
     * onEnded and onCancelled, and repeat falls through to the empty default; the View argument is
     * not stored.
     */
    public constructor(connectivityState: ViewAnimationCallback, provider: View) : this(connectivityState, 14)

    /**
     * Kind 0 resets the same two fields here as in onAnimationEnd, so a cancelled animation leaves
     * the layout in the same state as a finished one.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            0 -> {
                val actionBarOverlayLayout = target as ActionBarOverlayLayout
                actionBarOverlayLayout.z0 = null
                actionBarOverlayLayout.m0 = false
            }
            6 -> (target as AnimationEventHandler).handleCancel()
            14 -> (target as ViewAnimationCallback).onCancelled()
            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val actionBarOverlayLayout = target as ActionBarOverlayLayout
                actionBarOverlayLayout.z0 = null
                actionBarOverlayLayout.m0 = false
            }
            1 -> {
                val drawable = target as AnimatedDrawable
                // Iterates a snapshot copy of the callback list, so a callback that adds or
                // removes callbacks on the drawable during dispatch does not disturb this pass.
                val arrayList = ArrayList(drawable.animationCallbacks)
                val size = arrayList.size
                var i = 0
                while (i < size) {
                    (arrayList[i] as DrawableAnimationCallback).onAnimationEnd(drawable)
                    i++
                }
            }
            2 -> {
                val bottomSheetBehavior = target as BottomSheetBehavior<*>
                // Passes 5 to J, then asks the view held in U0 to lay out again if the weak
                // reference still holds one.
                bottomSheetBehavior.J(5)
                val weakReference = bottomSheetBehavior.U0
                if (weakReference != null && weakReference.get() != null) {
                    (bottomSheetBehavior.U0.get() as View).requestLayout()
                }
            }
            3 -> {
                val cameraAnimations = target as CameraAnimationController
                // Posts follow-up work to the main thread before clearing the running-animation
                // slot.
                AnimationThreadController.postOnMainThread(LambdaWrapper(cameraAnimations, 13))
                val animationData = cameraAnimations.runningAnimation
                // Identity check: the slot is cleared only if it still holds this animator, so a
                // newer animation that replaced it is left alone.
                if (animationData?.animator === animation) {
                    cameraAnimations.runningAnimation = null
                }
            }
            4 -> {
                val owner = target as LoopingAnimation
                // Prepares the next cycle and restarts the same animator, so the animation keeps
                // looping each time it ends.
                owner.prepareNextCycle()
                owner.animator.start()
            }
            5 -> {
                (target as ExpandableTransformationBehavior).e = null
            }
            6 -> {
                (target as AnimationEventHandler).handleEnd()
            }
            7 -> {
                (target as HideBottomViewOnScrollBehavior).X = null
            }
            8 -> {
                val offsetController = target as SlideOffsetController
                // Returns both the view translation and the controller's own offset to zero.
                offsetController.view.setTranslationY(0f)
                offsetController.applyOffset(0f)
            }
            9 -> {
                val view = target as View?
                view?.setVisibility(0)
            }
            11 -> {
                val sideSheetBehavior = target as SideSheetBehavior<*>
                sideSheetBehavior.x(5)
                val weakReference = sideSheetBehavior.p0
                if (weakReference != null && weakReference.get() != null) {
                    (sideSheetBehavior.p0.get() as View).requestLayout()
                }
            }
            12 -> {
                val animatorHolder = target as AnimatorHolder
                // Like kind 3, clears currentAnimator only when it is still this animation.
                if (animatorHolder.currentAnimator === animation) {
                    animatorHolder.currentAnimator = null
                }
            }
            13 -> {
                (target as AnimationCompletionTarget).onAnimationFinished()
                // Removes this listener after the first end, so onAnimationFinished fires once per
                // registration.
                animation.removeListener(this)
            }
            14 -> (target as ViewAnimationCallback).onEnded()
            else -> super.onAnimationEnd(animation)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (kind) {
            10 -> {
                super.onAnimationRepeat(animation)
                val repeatingAnimator = target as RepeatingValueAnimator
                // Each repeat restarts the values from 0.0 to the current targetValue, so a target
                // changed mid-animation is used in the next cycle.
                repeatingAnimator.setObjectValues(0.0, repeatingAnimator.targetValue)
            }
            else -> super.onAnimationRepeat(animation)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            1 -> {
                val drawable = target as AnimatedDrawable
                // Same snapshot copy as in onAnimationEnd, for the same reason.
                val arrayList = ArrayList(drawable.animationCallbacks)
                val size = arrayList.size
                for (i in 0 until size) {
                    (arrayList[i] as DrawableAnimationCallback).onAnimationStart(drawable)
                }
            }
            6 -> (target as AnimationEventHandler).handleStart(animation)
            14 -> (target as ViewAnimationCallback).onStarted()
            else -> super.onAnimationStart(animation)
        }
    }
}
