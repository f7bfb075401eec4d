/*
 * Drives a view's clip bounds and layout bounds through a bounds animation that can run forward or
 * in reverse. When the animation starts, the view is laid out at the larger width and height of
 * its start and end bounds. That box is anchored at the left/top of the side it starts from and
 * clipped to that side's clip. When the animation ends, the clip and bounds are set to those of
 * the side it finishes on. The item callbacks work alongside this: onStart keeps the current clip
 * in a view tag for onStop to restore, and onItemMoved sets a flag that turns later end callbacks
 * into no-ops.
 */
package com.belretec.messenger.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.view.View;

import no.norsatix.tienda.R;

// Keeps a view's clip bounds in step with its animated bounds
public final class ClipBoundsTransitionListener extends AnimatorListenerAdapter implements ItemListener {

    public final View view;
    public final Rect startClip;
    /**
     * When true, a reverse finish clears the clip to null instead of applying startClip.
     */
    public final boolean hasStartClip;
    public final Rect endClip;
    /**
     * When true, onStart and a forward finish clear the clip to null instead of applying endClip.
     */
    public final boolean hasEndClip;

    public final int startLeft, startTop, startRight, startBottom, endLeft, endTop, endRight, endBottom;
    /**
     * Only onItemMoved sets this, and once it is true onAnimationEnd returns before changing clip
     * or bounds.
     */
    public boolean animationEnded;


    public ClipBoundsTransitionListener(View view, Rect startClip, boolean hasStartClip,
                                        Rect endClip, boolean hasEndClip, int startLeft, int startTop,
                                        int startRight, int startBottom, int endLeft, int endTop, int endRight,
                                        int endBottom) {
        this.view = view;
        this.startClip = startClip;
        this.hasStartClip = hasStartClip;
        this.endClip = endClip;
        this.hasEndClip = hasEndClip;
        this.startLeft = startLeft;
        this.startTop = startTop;
        this.startRight = startRight;
        this.startBottom = startBottom;
        this.endLeft = endLeft;
        this.endTop = endTop;
        this.endRight = endRight;
        this.endBottom = endBottom;
    }

    @Override
    public void onStart() {
        // Stores the current clip, which may be null, under the transition_clip tag so that onStop
        // can restore it.
        view.setTag(R.id.transition_clip, view.getClipBounds());
        view.setClipBounds(hasEndClip ? null : endClip);
    }

    @Override
    public void onItemRemoved(Item item) {
    }

    @Override
    public void onStop() {
        // Restore the clip bounds saved in onStart
        Rect savedClip = (Rect) view.getTag(R.id.transition_clip);
        // The tag is cleared before the clip is reapplied, so the saved Rect does not stay
        // attached to the view.
        view.setTag(R.id.transition_clip, null);
        view.setClipBounds(savedClip);
    }

    @Override
    public void onItemUpdated(Item item) {
    }

    @Override
    public void onItemSelected(Item item) {
        throw null;
    }

    @Override
    public void onItemMoved(Item item) {
        animationEnded = true;
    }

    @Override
    public void onItemAdded(Item item) {
        throw null;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The one-argument Animator callback is treated as a forward run.
        onAnimationEnd(animation, false);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        onAnimationStart(animation, false);
    }

    @Override
    public void onAnimationEnd(Animator animation, boolean reverse) {
        if (animationEnded) {
            return;
        }
        // Reverse finishes on the start clip and forward on the end clip, and the matching
        // has-flag swaps in null.
        Rect clipBounds = reverse ? (hasStartClip ? null : startClip) :
                (hasEndClip ? null : endClip);
        view.setClipBounds(clipBounds);
        // Finally, reset the view to the bounds it ends at in this direction
        if (reverse) {
            ViewBoundsUtil.setBounds(view, startLeft, startTop, startRight, startBottom);
        } else {
            ViewBoundsUtil.setBounds(view, endLeft, endTop, endRight, endBottom);
        }
    }

    @Override
    public void onAnimationStart(Animator animation, boolean reverse) {
        // With start (0,0,100,50) and end (20,10,220,60), maxWidth is 200 and maxHeight is 50. A
        // forward run then lays the view out at (0,0,200,50), and a reverse run lays it out at
        // (20,10,220,60).
        int maxWidth = Math.max(startRight - startLeft, endRight - endLeft);
        int maxHeight = Math.max(startBottom - startTop, endBottom - endTop);
        int left = reverse ? endLeft : startLeft;
        int top = reverse ? endTop : startTop;

        // Size the view to the larger of both bounds so the clip can animate inside it
        int newRight = maxWidth + left;
        int newBottom = maxHeight + top;
        ViewBoundsUtil.setBounds(view, left, top, newRight, newBottom);
        // Begins clipped to the side the animation starts from, so drawing is limited to that
        // region inside the enlarged bounds.
        Rect clipBounds = reverse ? endClip : startClip;
        view.setClipBounds(clipBounds);
    }
}
