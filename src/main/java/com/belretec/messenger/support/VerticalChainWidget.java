/*
 * Turns its ordered references into a vertical chain in the shared ConstraintState. apply first
 * clears each reference's constraints and then links every neighbouring pair both ways. It anchors
 * the head's top and the tail's bottom, copies stored weights, and sets bias and chain style on
 * the head only.
 */
package com.belretec.messenger.support;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class VerticalChainWidget extends ValueMapLayer {
    public VerticalChainWidget(ConstraintState constraintState) {
        super(constraintState, HorizontalChain.VERTICAL_CHAIN);
    }

    @Override
    public final void apply() {
        ArrayList arrayList = this.references;
        Iterator iterator = arrayList.iterator();
        ConstraintState constraintState = this.state;
        while (iterator.hasNext()) {
            // Runs over all references before any linking, so clearing never undoes a link made in
            // this pass.
            constraintState.constraintsFor(iterator.next()).clear();
        }
        ConstraintBuilder constraintBuilder = null;
        ConstraintBuilder firstBuilder = null;
        for (Object obj : arrayList) {
            ConstraintBuilder current = constraintState.constraintsFor(obj);
            if (firstBuilder == null) {
                // Head top uses topToTop if set, else topToBottom, else 0 with margins looked up
                // by the head's key string.
                Object obj2 = this.topToTop;
                if (obj2 != null) {
                    current.topToTop(obj2);
                    current.margin(this.topMargin).goneMargin(this.topGoneMargin);
                } else {
                    Object obj3 = this.topToBottom;
                    if (obj3 != null) {
                        current.constraintType = 10;
                        current.topToBottomTarget = obj3;
                        current.margin(this.topMargin).goneMargin(this.topGoneMargin);
                    } else {
                        String str = current.key.toString();
                        current.topToTop(0);
                        current.marginOf(getTopMargin(str)).goneMarginOf(getTopGoneMargin(str));
                    }
                }
                firstBuilder = current;
            }
            // For references a, b, c this runs for b and c. It links a's bottom to b's top and b's
            // top to a's bottom, then does the same for b and c, each side using its own key's
            // margins.
            if (constraintBuilder != null) {
                String obj4 = constraintBuilder.key.toString();
                String obj5 = current.key.toString();
                Object obj6 = current.key;
                constraintBuilder.constraintType = 12;
                constraintBuilder.bottomToTopTarget = obj6;
                constraintBuilder.marginOf(getBottomMargin(obj4)).goneMarginOf(getBottomGoneMargin(obj4));
                Object obj7 = constraintBuilder.key;
                current.constraintType = 10;
                current.topToBottomTarget = obj7;
                current.marginOf(getTopMargin(obj5)).goneMarginOf(getTopGoneMargin(obj5));
            }
            String obj8 = obj.toString();
            HashMap hashMap = this.weights;
            // -1.0 marks a missing weight, so a weight stored as exactly -1.0 is also left unset.
            float floatValue = hashMap.containsKey(obj8) ? ((Float) hashMap.get(obj8)).floatValue() : -1.0f;
            if (floatValue != -1.0f) {
                current.verticalWeight = floatValue;
            }
            constraintBuilder = current;
        }
        // The tail's bottom mirrors the head's top: bottomToTop, else bottomToBottom, else 0 with
        // key-based margins.
        if (constraintBuilder != null) {
            Object obj9 = this.bottomToTop;
            if (obj9 != null) {
                constraintBuilder.constraintType = 12;
                constraintBuilder.bottomToTopTarget = obj9;
                constraintBuilder.margin(this.bottomMargin).goneMargin(this.bottomGoneMargin);
            } else {
                Object obj10 = this.bottomToBottom;
                if (obj10 != null) {
                    constraintBuilder.bottomToBottom(obj10);
                    constraintBuilder.margin(this.bottomMargin).goneMargin(this.bottomGoneMargin);
                } else {
                    String obj11 = constraintBuilder.key.toString();
                    constraintBuilder.bottomToBottom(0);
                    constraintBuilder.marginOf(getBottomMargin(obj11)).goneMarginOf(getBottomGoneMargin(obj11));
                }
            }
        }
        // With no references nothing was linked, so bias and style are skipped.
        if (firstBuilder == null) {
            return;
        }
        float f = this.midpoint;
        // A midpoint of 0.5 leaves the head's bias untouched.
        if (f != 0.5f) {
            firstBuilder.verticalBias = f;
        }
        // spreadMode ordinals 0, 1 and 2 set chain styles 0, 1 and 2; any other ordinal leaves the
        // style unset.
        int ordinal = this.spreadMode.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                firstBuilder.verticalChainStyle = 1;
                return;
            } else if (ordinal != 2) {
                return;
            } else {
                firstBuilder.verticalChainStyle = 2;
                return;
            }
        }
        firstBuilder.verticalChainStyle = 0;
    }
}
