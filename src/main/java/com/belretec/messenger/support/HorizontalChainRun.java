/*
 * Rebuilds a horizontal chain across the referenced keys. It clears their horizontal constraints,
 * then links neighbours end-to-start and start-to-end. The first and last keys are anchored to the
 * configured targets or to the parent (0). Weights are set per key, and bias and chain style go on
 * the head.
 */
package com.belretec.messenger.support;

public class HorizontalChainRun extends ValueMapLayer {

    public HorizontalChainRun(ConstraintState constraintState) {
        super(constraintState, BarrierType.HORIZONTAL_CHAIN);
    }

    @Override
    public final void apply() {
        // Drop existing horizontal constraints before rebuilding the chain.
        for (final Object key : this.references) {
            this.state.constraints(key).clearHorizontal();
        }
        // previous trails the loop by one key. first keeps the head builder, which later receives
        // bias and chain style.
        ConstraintBuilder previous = null;
        ConstraintBuilder first = null;
        for (final Object next : this.references) {
            final ConstraintBuilder current = this.state.constraints(next);
            // For the head, the start anchor is chosen in priority order: startToStart,
            // startToEnd, leftToLeft, leftToRight. Otherwise it falls back to the parent with that
            // key's pre margins.
            if (previous == null) {
                if (this.startToStart != null) {
                    current.startToStart(this.startToStart);
                    current.margin(this.startMargin).goneMargin(this.startGoneMargin);
                } else if (this.startToEnd != null) {
                    // Wherever a start-to-end link is made, lastConstraint is set to 6 alongside
                    // startToEndTarget. End-to-start links pair 7 with endToStartTarget.
                    current.lastConstraint = 6;
                    current.startToEndTarget = this.startToEnd;
                    current.margin(this.startMargin).goneMargin(this.startGoneMargin);
                } else if (this.leftToLeft != null) {
                    current.startToStart(this.leftToLeft);
                    current.margin(this.leftMargin).goneMargin(this.leftGoneMargin);
                } else if (this.leftToRight != null) {
                    current.lastConstraint = 6;
                    current.startToEndTarget = this.leftToRight;
                    current.margin(this.leftMargin).goneMargin(this.leftGoneMargin);
                } else {
                    final String s = current.key.toString();
                    current.startToStart(0);
                    current.marginValue(preMargin(s)).goneMarginValue(preGoneMargin(s));
                }
                first = current;
            }
            // Each later key is linked both ways. The previous key's end points to the current
            // start using the previous key's post margin, and the current start points back using
            // the current key's pre margin.
            if (previous != null) {
                final String previousName = previous.key.toString();
                final String currentName = current.key.toString();
                final Object currentKey = current.key;
                previous.lastConstraint = 7;
                previous.endToStartTarget = currentKey;
                previous.marginValue(postMargin(previousName)).goneMarginValue(postGoneMargin(previousName));
                final Object previousKey = previous.key;
                current.lastConstraint = 6;
                current.startToEndTarget = previousKey;
                current.marginValue(preMargin(currentName)).goneMarginValue(preGoneMargin(currentName));
            }
            // -1 means no weight. A key missing from weights, or mapped to -1, leaves
            // horizontalWeight untouched; with weights {b: 2}, only b gets 2.
            float weight = -1.0f;
            if (this.weights.containsKey(next.toString())) {
                weight = (Float) this.weights.get(next.toString());
            }
            if (weight != -1.0f) {
                current.horizontalWeight = weight;
            }
            previous = current;
        }
        // For the tail, the end anchor is chosen in order: endToStart, endToEnd, rightToLeft,
        // rightToRight. Otherwise it goes to the parent end with post margins. In a one-key chain
        // the head and tail are the same builder, so it gets both anchors.
        if (previous != null) {
            if (this.endToStart != null) {
                previous.lastConstraint = 7;
                previous.endToStartTarget = this.endToStart;
                previous.margin(this.endMargin).goneMargin(this.endGoneMargin);
            } else if (this.endToEnd != null) {
                previous.endToEnd(this.endToEnd);
                previous.margin(this.endMargin).goneMargin(this.endGoneMargin);
            } else if (this.rightToLeft != null) {
                previous.lastConstraint = 7;
                previous.endToStartTarget = this.rightToLeft;
                previous.margin(this.rightMargin).goneMargin(this.rightGoneMargin);
            } else if (this.rightToRight != null) {
                previous.endToEnd(this.rightToRight);
                previous.margin(this.rightMargin).goneMargin(this.rightGoneMargin);
            } else {
                final String s2 = previous.key.toString();
                previous.endToEnd(0);
                previous.marginValue(postMargin(s2)).goneMarginValue(postGoneMargin(s2));
            }
        }
        // An empty references list leaves first null, so no bias or style is set.
        if (first == null) {
            return;
        }
        // Only a bias other than the centred 0.5 is written to the head.
        if (this.bias != 0.5f) {
            first.horizontalBias = this.bias;
        }
        // The style is copied from the enum ordinal 0 to 2; any other ordinal leaves the head's
        // style unchanged.
        switch (this.chainStyle.ordinal()) {
            case 0: {
                first.horizontalChainStyle = 0;
                break;
            }
            case 1: {
                first.horizontalChainStyle = 1;
                break;
            }
            case 2: {
                first.horizontalChainStyle = 2;
                break;
            }
        }
    }
}
