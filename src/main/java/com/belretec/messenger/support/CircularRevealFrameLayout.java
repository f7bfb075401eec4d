/*
 * FrameLayout that hands drawing, opacity and reveal state to a CircularRevealHelper bound to this
 * view. The helper reaches the plain FrameLayout behaviour through superDraw and superIsOpaque.
 * The scrim colour, overlay drawable and reveal info are all read from or written to the helper,
 * and each visual setter invalidates the view so the change is redrawn.
 */
package com.belretec.messenger.support;

import com.google.android.material.circularreveal.CircularRevealHelper;
import com.google.android.material.circularreveal.CircularRevealWidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class CircularRevealFrameLayout extends FrameLayout implements CircularRevealWidget {
    public final CircularRevealHelper helper;

    public CircularRevealFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    @Override
    public final void prepareRevealCache() {
        // Only dereferences the helper, which throws NullPointerException if it is null. No cache
        // is built or cleared here.
        this.helper.getClass();
    }

    @Override
    public final void clearRevealCache() {
        this.helper.getClass();
    }

    @Override
    public final boolean superIsOpaque() {
        // Gives the helper the base opacity without going through the overridden isOpaque below,
        // which calls back into the helper.
        return super.isOpaque();
    }

    @Override
    public final void superDraw(Canvas canvas) {
        // Gives the helper the plain FrameLayout drawing, so its own draw can paint the children
        // without re-entering the overridden draw.
        super.draw(canvas);
    }

    @Override
    public final void draw(@NonNull Canvas canvas) {
        CircularRevealHelper circularRevealHelper = this.helper;
        // The helper field is assigned only after the FrameLayout constructor returns, so any draw
        // before that falls back to the base class.
        if (circularRevealHelper != null) {
            circularRevealHelper.draw(canvas);
        } else {
            super.draw(canvas);
        }
    }

    public Drawable getCircularRevealOverlayDrawable() {
        return this.helper.overlayDrawable;
    }

    @Override
    public int getCircularRevealScrimColor() {
        return this.helper.scrimPaint.getColor();
    }

    @Override
    public RevealInfo getRevealInfo() {
        CircularRevealHelper circularRevealHelper = this.helper;
        RevealInfo revealInfo = circularRevealHelper.revealInfo;
        if (revealInfo == null) {
            return null;
        }
        // Returns a copy, so changes a caller makes to the result do not reach the helper's stored
        // reveal info.
        RevealInfo revealInfo2 = new RevealInfo(revealInfo);
        // A radius of Float.MAX_VALUE is swapped for a value computed from the center and the
        // view's current width and height.
        if (revealInfo2.radius == Float.MAX_VALUE) {
            float f = revealInfo2.centerX;
            float f2 = revealInfo2.centerY;
            View view = circularRevealHelper.view;
            revealInfo2.radius = ResultUtils.computeRadius(f, f2, (float) view.getWidth(), (float) view.getHeight());
        }
        return revealInfo2;
    }

    @Override
    public final boolean isOpaque() {
        CircularRevealHelper circularRevealHelper = this.helper;
        // Reports opaque only if the base view is opaque and no partial reveal is in effect,
        // meaning no reveal info or a radius of Float.MAX_VALUE. During construction the helper is
        // still null, so the plain FrameLayout answer is used.
        return circularRevealHelper != null ? circularRevealHelper.widget.superIsOpaque() && (circularRevealHelper.revealInfo == null || circularRevealHelper.revealInfo.radius == Float.MAX_VALUE) : super.isOpaque();
    }

    @Override
    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        CircularRevealHelper circularRevealHelper = this.helper;
        circularRevealHelper.overlayDrawable = drawable;
        // The overlay is painted during draw, so the view is invalidated to show the new drawable.
        circularRevealHelper.view.invalidate();
    }

    @Override
    public void setCircularRevealScrimColor(int i) {
        CircularRevealHelper circularRevealHelper = this.helper;
        circularRevealHelper.scrimPaint.setColor(i);
        circularRevealHelper.view.invalidate();
    }

    @Override
    public void setRevealInfo(RevealInfo revealInfo) {
        this.helper.setRevealInfo(revealInfo);
    }

    /**
     * Both constructors end here. The helper is created after super() and so is null for any
     * callback made during base construction.
     */
    public CircularRevealFrameLayout(@NonNull Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.helper = new CircularRevealHelper(this);
    }
}
