/*
 * Manages the drawables, insets and checked-icon animation of a MaterialCardView. The constructor
 * builds the background shape, applies an optional corner-size attribute to all four corners, and
 * pushes the resulting shape model to the background and foreground through setShapeAppearance.
 * That same call also reaches the ripple shape once it exists. The layered ripple foreground is
 * built lazily by getCardForeground and swapped in by updateForeground. wrapForeground,
 * updateCheckedLayerInsets and updateContentPadding derive their insets from the maximum card
 * elevation and the corner offsets when compat padding is on. animateCheckedIcon moves
 * checkedAnimationProgress between 0 and 1.
 */
package com.belretec.messenger.support;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.material.card.MaterialCardView;

import java.util.WeakHashMap;

import no.norsatix.tienda.R;

public class CardViewHelper {
    /**
     * (1 - COS_45) times a corner radius gives the inset used for rounded corners. For a radius of
     * 10 that is about 2.93.
     */
    public static final double COS_45 = Math.cos(Math.toRadians(45.0d));
    /**
     * On API 28 and below, this shared empty drawable becomes the checked icon when it is cleared.
     * On newer versions the constant is null, so clearing leaves checkedIcon null.
     */
    public static final ColorDrawable TRANSPARENT_DRAWABLE = Build.VERSION.SDK_INT <= 28 ? new ColorDrawable() : null;
    public int contentPaddingLeft;
    public int contentPaddingTop;
    public int checkedIconGravity;
    public int checkedIconMargin;
    public Drawable foregroundDrawable;
    public Drawable checkedIcon;
    public ColorStateList rippleColor;
    public ColorStateList checkedIconTint;
    public ShapeModel shapeAppearanceModel;
    public ColorStateList strokeColor;
    public RippleDrawable rippleDrawable;
    public LayerDrawable checkedLayer;
    public CardShapeDrawable rippleShape;
    public boolean isDragged;
    public ValueAnimator checkedAnimator;
    /**
     * Content padding rectangle; updateContentPadding shifts each of its values by the corner
     * adjustment before copying it into the card.
     */
    public final Rect bounds = new Rect();
    /**
     * While true, updateBackground leaves the card's background alone and only rewraps the
     * foreground.
     */
    public boolean isCardBackgroundSet = false;
    /**
     * 0 means the icon is fully hidden and 1 fully shown; the animation starts from this value and
     * scales its duration by it.
     */
    public float checkedAnimationProgress;
    public final MaterialCardView cardView;
    public final CardShapeDrawable backgroundShape;
    public final CardShapeDrawable foregroundShape;
    public final TimeInterpolator motionInterpolator;
    public final int showAnimationDuration;
    public final int hideAnimationDuration;

    public CardViewHelper(@NonNull MaterialCardView materialCardView, AttributeSet attributeSet, int i, int i4) {
        this.checkedAnimationProgress = 0.0f;
        this.cardView = materialCardView;
        CardShapeDrawable background = new CardShapeDrawable(materialCardView.getContext(), attributeSet, i, i4);
        this.backgroundShape = background;
        background.initElevationOverlay(materialCardView.getContext());
        background.updateShadow();
        ShapeModel shapeModel = background.drawableState.shapeModel;
        shapeModel.getClass();
        ShapeModel.Builder builder = new ShapeModel.Builder(shapeModel);
        TypedArray typedArrayObtainStyledAttributes = materialCardView.getContext().obtainStyledAttributes(attributeSet, CardStyleable.CARD_VIEW_ATTRS, i, R.style.CardView);
        // When index 3 of the card attributes is present, its dimension overrides the size of all
        // four corners copied from the background's model.
        if (typedArrayObtainStyledAttributes.hasValue(3)) {
            float dimension = typedArrayObtainStyledAttributes.getDimension(3, 0.0f);
            builder.setTopLeftCornerSize(dimension);
            builder.setTopRightCornerSize(dimension);
            builder.setBottomRightCornerSize(dimension);
            builder.setBottomLeftCornerSize(dimension);
        }
        // Created before setShapeAppearance so the foreground gets the same model as the
        // background. The ripple shape is still null at this point and gets the model when
        // getCardForeground builds it.
        this.foregroundShape = new CardShapeDrawable();
        setShapeAppearance(builder.build());
        this.motionInterpolator = ModifierResolver.resolveInterpolator(materialCardView.getContext(), R.attr.motionEasingLinearInterpolator, AnimationInterpolators.LINEAR);
        this.showAnimationDuration = ModifierResolver.resolveDuration(materialCardView.getContext(), R.attr.motionDurationShort2, 300);
        this.hideAnimationDuration = ModifierResolver.resolveDuration(materialCardView.getContext(), R.attr.motionDurationShort1, 300);
        // Recycled only after every attribute read, because the shape builder above still depends
        // on it.
        typedArrayObtainStyledAttributes.recycle();
    }

    /**
     * A RoundedCornerTreatment of size 8 gives about 2.34, an ArcShape of size 8 gives 4, and any
     * other treatment gives 0.
     */
    public static float cornerEdgeOffset(CornerTreatment shape, float f) {
        if (shape instanceof RoundedCornerTreatment) {
            return (float) ((1.0d - COS_45) * f);
        }
        if (shape instanceof ArcShape) {
            return f / 2.0f;
        }
        return 0.0f;
    }

    public final float getMaxShadowPadding() {
        CornerTreatment shape = this.shapeAppearanceModel.topLeftCorner;
        CardShapeDrawable background = this.backgroundShape;
        // Takes the largest offset of the four corners. The top-left size comes from
        // getTopLeftCornerSize, while the other three resolve their sizes against the background's
        // bounds rectangle.
        return Math.max(Math.max(cornerEdgeOffset(shape, background.getTopLeftCornerSize()), cornerEdgeOffset(this.shapeAppearanceModel.topRightCorner, background.drawableState.shapeModel.topRightCornerSize.getCornerSize(background.getBoundsRect()))), Math.max(cornerEdgeOffset(this.shapeAppearanceModel.bottomRightCorner, background.drawableState.shapeModel.bottomRightCornerSize.getCornerSize(background.getBoundsRect())), cornerEdgeOffset(this.shapeAppearanceModel.bottomLeftCorner, background.drawableState.shapeModel.bottomLeftCornerSize.getCornerSize(background.getBoundsRect()))));
    }

    /**
     * Built once and reused afterwards, so a later change to rippleColor does not reach the
     * existing ripple. Layer index 2, the checked icon, gets an id so that setCheckedIcon can
     * replace it and updateCheckedLayerInsets can inset it.
     */
    public final LayerDrawable getCardForeground() {
        if (this.rippleDrawable == null) {
            int[] iArr = RippleStates.STATES;
            this.rippleShape = new CardShapeDrawable(this.shapeAppearanceModel);
            this.rippleDrawable = new RippleDrawable(this.rippleColor, null, this.rippleShape);
        }
        if (this.checkedLayer == null) {
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{this.rippleDrawable, this.foregroundShape, this.checkedIcon});
            this.checkedLayer = layerDrawable;
            layerDrawable.setId(2, R.id.mtrl_card_checked_layer_id);
        }
        return this.checkedLayer;
    }

    /**
     * With compat padding, a maximum elevation of 4 and no corner padding, the first and third
     * insets are ceil(4) = 4 and the second and fourth are ceil(4 × 1.5) = 6. Without compat
     * padding, all four insets are 0.
     */
    public final CardInsetDrawable wrapForeground(Drawable drawable) {
        int iCeil = 0;
        int iCeil2 = 0;
        if (this.cardView.getUseCompatPadding()) {
            iCeil = (int) Math.ceil(this.cardView.getMaxCardElevation() + (shouldAddCornerPadding() ? getMaxShadowPadding() : 0.0f));
            iCeil2 = (int) Math.ceil((this.cardView.getMaxCardElevation() * 1.5f) + (shouldAddCornerPadding() ? getMaxShadowPadding() : 0.0f));
        }
        return new CardInsetDrawable(drawable, iCeil, iCeil2, iCeil, iCeil2);
    }

    /**
     * Places the checked icon layer inside a box of i by i4. The END bits of checkedIconGravity
     * put the icon at the far horizontal side and BOTTOM (80) at the far vertical side, and each
     * far inset is the full extent minus contentPaddingLeft, contentPaddingTop and the doubled
     * compat shadow padding. For example, with i = 200, contentPaddingLeft = 16, contentPaddingTop
     * = 24, no compat padding and END gravity in a left-to-right layout, the left inset is 160 and
     * the right inset is 16.
     */
    public final void updateCheckedLayerInsets(int i, int i4) {
        int iCeil;
        int iCeil3;
        if (this.checkedLayer != null) {
            MaterialCardView materialCardView = this.cardView;
            if (materialCardView.getUseCompatPadding()) {
                iCeil = (int) Math.ceil(((materialCardView.getMaxCardElevation() * 1.5f) + (shouldAddCornerPadding() ? getMaxShadowPadding() : 0.0f)) * 2.0f);
                iCeil3 = (int) Math.ceil((materialCardView.getMaxCardElevation() + (shouldAddCornerPadding() ? getMaxShadowPadding() : 0.0f)) * 2.0f);
            } else {
                iCeil = 0;
                iCeil3 = 0;
            }
            int i5 = this.checkedIconGravity;
            // 8388613 is Gravity.END; all of its bits must be set for the icon to go to the end
            // side.
            boolean z = (8388613 & i5) == 8388613;
            int i6 = z ? ((i - this.contentPaddingLeft) - this.contentPaddingTop) - iCeil3 : this.contentPaddingLeft;
            int i7 = (i5 & 80) == 80 ? this.contentPaddingLeft : ((i4 - this.contentPaddingLeft) - this.contentPaddingTop) - iCeil;
            int i8 = z ? this.contentPaddingLeft : ((i - this.contentPaddingLeft) - this.contentPaddingTop) - iCeil3;
            int i11 = (80 & i5) == 80 ? ((i4 - this.contentPaddingLeft) - this.contentPaddingTop) - iCeil : this.contentPaddingLeft;
            WeakHashMap weakHashMap = ViewSupport.animatorMap;
            int i9;
            // In right-to-left layouts the horizontal insets swap sides.
            if (materialCardView.getLayoutDirection() == 1) {
                i9 = i6;
            } else {
                i9 = i8;
                i8 = i6;
            }
            // setLayerInset takes the layer index, then the left, top, right and bottom insets.
            this.checkedLayer.setLayerInset(2, i8, i11, i9, i7);
        }
    }

    /**
     * z is the target state and z2 chooses animation. Nothing happens when checkedIcon is null.
     * Without animation, the alpha and the progress jump straight to their end values.
     */
    public final void animateCheckedIcon(boolean z, boolean z2) {
        Drawable drawable = this.checkedIcon;
        if (drawable != null) {
            boolean z3 = false;
            if (z2) {
                float f = 0.0f;
                if (z) {
                    f = 1.0f;
                }
                // Fraction of the full run still left. Showing from a progress of 0.25 with a 300
                // ms show duration gives 0.75 × 300 = 225 ms.
                float f2 = z ? 1.0f - this.checkedAnimationProgress : this.checkedAnimationProgress;
                ValueAnimator valueAnimator = this.checkedAnimator;
                if (valueAnimator != null) {
                    // Any running animator is cancelled first, so the new run starts from the
                    // progress it reached instead of fighting it.
                    valueAnimator.cancel();
                    this.checkedAnimator = null;
                }
                ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(this.checkedAnimationProgress, f);
                this.checkedAnimator = valueAnimatorOfFloat;
                valueAnimatorOfFloat.addUpdateListener(new AnimatorUpdateDispatcher(this, 2));
                this.checkedAnimator.setInterpolator(this.motionInterpolator);
                this.checkedAnimator.setDuration((long) ((z ? this.showAnimationDuration : this.hideAnimationDuration) * f2));
                this.checkedAnimator.start();
                return;
            }
            if (z) {
                z3 = true;
            }
            drawable.setAlpha(z3 ? 255 : 0);
            this.checkedAnimationProgress = z ? 1.0f : 0.0f;
        }
    }

    public final void setCheckedIcon(Drawable drawable) {
        if (drawable != null) {
            // Mutating keeps the tint from reaching other users of the same drawable. The icon is
            // then synced to cardView.m0 without animation.
            Drawable drawableMutate = drawable.mutate();
            this.checkedIcon = drawableMutate;
            drawableMutate.setTintList(this.checkedIconTint);
            animateCheckedIcon(this.cardView.m0, false);
        } else {
            this.checkedIcon = TRANSPARENT_DRAWABLE;
        }
        LayerDrawable layerDrawable = this.checkedLayer;
        if (layerDrawable != null) {
            // Swaps the icon into a foreground that was already built, so an existing layer does
            // not keep showing the old icon.
            layerDrawable.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, this.checkedIcon);
        }
    }

    public final void setShapeAppearance(ShapeModel shapeModel) {
        this.shapeAppearanceModel = shapeModel;
        CardShapeDrawable background = this.backgroundShape;
        background.setShapeAppearanceModel(shapeModel);
        // Compat shadows are turned on only for shapes that are not a plain round rectangle.
        background.compatShadowEnabled = !background.isRoundRect();
        CardShapeDrawable foreground = this.foregroundShape;
        if (foreground != null) {
            foreground.setShapeAppearanceModel(shapeModel);
        }
        CardShapeDrawable ripple = this.rippleShape;
        if (ripple != null) {
            ripple.setShapeAppearanceModel(shapeModel);
        }
    }

    public final boolean shouldAddCornerPadding() {
        return this.cardView.getPreventCornerOverlap() && this.backgroundShape.isRoundRect() && this.cardView.getUseCompatPadding();
    }

    public final boolean isClickableCard() {
        View view = this.cardView;
        if (view.isClickable()) {
            return true;
        }
        // Climbs past views that copy their parent's state, stopping at the first one that does
        // not, or at the last ancestor that is a View, and uses that view's clickability.
        for (; view.isDuplicateParentStateEnabled() && (view.getParent() instanceof View); view = (View) view.getParent()) {
        }
        return view.isClickable();
    }

    public final void updateForeground() {
        Drawable drawable = this.foregroundDrawable;
        // Clickable cards get the layered ripple foreground; others get only the plain foreground
        // shape.
        Drawable cardForeground = isClickableCard() ? getCardForeground() : this.foregroundShape;
        this.foregroundDrawable = cardForeground;
        if (drawable != cardForeground) {
            View view = this.cardView;
            // An existing inset wrapper is reused so its insets stay in place. The foreground is
            // only touched when the drawable actually changed.
            if (view.getForeground() instanceof InsetDrawable) {
                ((InsetDrawable) view.getForeground()).setDrawable(cardForeground);
            } else {
                view.setForeground(wrapForeground(cardForeground));
            }
        }
    }

    public final void updateContentPadding() {
        boolean z;
        float maxCardElevation;
        float maxShadowPadding;
        MaterialCardView materialCardView = this.cardView;
        // z is true when corner overlap is prevented but the background is not a round rectangle.
        if (!materialCardView.getPreventCornerOverlap() || this.backgroundShape.isRoundRect()) {
            z = false;
        } else {
            z = true;
        }
        if (z || shouldAddCornerPadding()) {
            maxShadowPadding = getMaxShadowPadding();
        } else {
            maxShadowPadding = 0.0f;
        }
        if (materialCardView.getPreventCornerOverlap() && materialCardView.getUseCompatPadding()) {
            // With a radius of 10, this is about 2.93. If maxShadowPadding is 5.86, i becomes
            // (int) 2.93 = 2.
            maxCardElevation = (float) ((1.0d - COS_45) * materialCardView.getCardViewRadius());
        } else {
            maxCardElevation = 0.0f;
        }
        int i = (int) (maxShadowPadding - maxCardElevation);
        Rect rect = this.bounds;
        materialCardView.i.set(rect.left + i, rect.top + i, rect.right + i, rect.bottom + i);
        CardViewShadowDelegate delegate = materialCardView.w;
        // Without compat padding the shadow padding is cleared. Otherwise it is the ceiling of
        // values computed from the round-rect drawable's padding and radius, with the same value
        // on both horizontal sides and on both vertical sides.
        if (!((CardView) delegate.cardView).getUseCompatPadding()) {
            delegate.setShadowPadding(0, 0, 0, 0);
        } else {
            RoundRectDrawableCompat roundRect = (RoundRectDrawableCompat) (Drawable) delegate.background;
            float padding = roundRect.padding;
            float radius = roundRect.radius;
            CardView cardView = (CardView) delegate.cardView;
            int horizontal = (int) Math.ceil(RoundRectPaddingMath.calculateHorizontalPadding(padding, radius, cardView.getPreventCornerOverlap()));
            int vertical = (int) Math.ceil(RoundRectPaddingMath.calculateVerticalPadding(padding, radius, cardView.getPreventCornerOverlap()));
            delegate.setShadowPadding(horizontal, vertical, horizontal, vertical);
        }
    }

    public final void updateBackground() {
        boolean z = this.isCardBackgroundSet;
        MaterialCardView materialCardView = this.cardView;
        if (!z) {
            // A background set by the caller is kept. The foreground below is always rewrapped so
            // its insets follow the current elevation.
            materialCardView.setBackgroundInternal(wrapForeground(this.backgroundShape));
        }
        materialCardView.setForeground(wrapForeground(this.foregroundDrawable));
    }
}
