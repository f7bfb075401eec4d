/*
 * Applies one shared pair of vertical anchors to every referenced element. For each element, the
 * constraint builder is cleared and then given a top and a bottom constraint. Each constraint
 * comes from the first non-null of two stored targets, or is anchored to 0 when both are null. A
 * bias is copied only when it differs from the default.
 */
package com.belretec.messenger.support;

public class AlignmentStyle extends ConstraintHelperBase {
    public final float alignmentBias;

    public AlignmentStyle(ConstraintState constraintState) {
        super(constraintState, BarrierType.ALIGN_VERTICALLY);
        this.alignmentBias = 0.5f;
    }

    @Override
    public final void apply() {
        for (Object reference : this.references) {
            ConstraintBuilder b = this.state.reference(reference);
            // The builder is reset before any new constraint is written, so the top and bottom set
            // below are the only ones it holds afterwards.
            b.reset();
            Object obj = this.topToTopTarget;
            if (obj != null) {
                b.alignTopToTop(obj);
            } else {
                Object obj2 = this.topToBottomTarget;
                if (obj2 != null) {
                    // A top-to-bottom target is stored with a pending type code and a raw field
                    // write rather than through a helper method, unlike the top-to-top branch.
                    b.pendingConstraintType = 10;
                    b.topToBottomTarget = obj2;
                } else {
                    b.alignTopToTop(0);
                }
            }
            Object obj3 = this.bottomToTopTarget;
            if (obj3 != null) {
                b.pendingConstraintType = 12;
                b.bottomToTopTarget = obj3;
            } else {
                Object obj4 = this.bottomToBottomTarget;
                if (obj4 != null) {
                    b.alignBottomToBottom(obj4);
                } else {
                    b.alignBottomToBottom(0);
                }
            }
            float f = this.alignmentBias;
            // At exactly 0.5 the builder's own bias is left as it is; any other value overwrites
            // it.
            if (f != 0.5f) {
                b.verticalBias = f;
            }
        }
    }
}
