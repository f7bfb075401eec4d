/*
 * Models one anchor of a layout widget and its link to an anchor on another widget. Connecting
 * records the target and adds this anchor to the target's dependents set. reset() removes it
 * again, so both sides stay consistent. The dependents set lets the solver walk from a widget to
 * everything constrained to it. Each anchor also keeps a margin, an alternate margin, an optional
 * solved value and a tracker, all of which reset() clears.
 */
package com.belretec.messenger.support;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class ConstraintAnchor {
    /**
     * Integer.MIN_VALUE means no alternate margin was given, so getMargin() falls back to margin.
     */
    public int goneMargin;
    public boolean hasValue;
    /**
     * Stays null until some anchor connects to this one, and reset() nulls it again once it
     * empties.
     */
    public HashSet<ConstraintAnchor> dependents = null;
    public int margin = 0;
    public final ConstraintWidget owner;
    public ConstraintAnchor target;
    public final AnchorSide type;
    public ConstraintTracker tracker;
    public int value;

    public ConstraintAnchor(ConstraintWidget constraintWidget, AnchorSide anchorSide) {
        this.goneMargin = Integer.MIN_VALUE;
        this.owner = constraintWidget;
        this.type = anchorSide;
    }

    public final void connect(ConstraintAnchor constraintAnchor, int i) {
        connectWithMargin(constraintAnchor, i, Integer.MIN_VALUE, false);
    }

    /**
     * A null target acts as a disconnect. When the last argument is true, the canConnect() check
     * is skipped. The method returns false only when that check rejects the pair.
     */
    public final boolean connectWithMargin(ConstraintAnchor constraintAnchor, int i, int i2, boolean z) {
        if (constraintAnchor == null) {
            reset();
        } else {
            if (!z && !canConnect(constraintAnchor)) {
                return false;
            }
            this.target = constraintAnchor;
            if (constraintAnchor.dependents == null) {
                constraintAnchor.dependents = new HashSet<>();
            }
            HashSet<ConstraintAnchor> hashSet = this.target.dependents;
            if (hashSet != null) {
                hashSet.add(this);
            }
            this.margin = i;
            this.goneMargin = i2;
        }
        return true;
    }

    /**
     * Passes the owner widget of each anchor constrained to this one to the solver's dependent
     * collection, along with the same index, list and system.
     */
    public final void addDependents(int i, LinearSystem linearSystem, ArrayList arrayList) {
        HashSet<ConstraintAnchor> hashSet = this.dependents;
        if (hashSet != null) {
            Iterator<ConstraintAnchor> it = hashSet.iterator();
            while (it.hasNext()) {
                ConstraintSolver.collectDependents(it.next().owner, i, arrayList, linearSystem);
            }
        }
    }

    /**
     * Reads 0 until setValue() is called, and again after reset().
     */
    public final int getValue() {
        if (this.hasValue) {
            return this.value;
        }
        return 0;
    }

    /**
     * Returns 0 when the owner's visibility is 8. Returns goneMargin only when one was set and the
     * target's owner has visibility 8; otherwise it returns margin. Example: margin 16, goneMargin
     * 4 and a target owner at visibility 8 give 4.
     */
    public final int getMargin() {
        if (this.owner.visibility == 8) {
            return 0;
        }
        int i = this.goneMargin;
        if (i != Integer.MIN_VALUE) {
            ConstraintAnchor constraintAnchor = this.target;
            if (constraintAnchor != null && constraintAnchor.owner.visibility == 8) {
                return i;
            }
        }
        return this.margin;
    }

    /**
     * Maps side ordinals 1, 2, 3 and 4 to the owner's right, bottom, left and top anchors.
     * Ordinals 0 and 5–8 have no mapped anchor and give null.
     */
    public final ConstraintAnchor getAnchor() {
        switch (this.type.ordinal()) {
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
                return null;
            case 1:
                return this.owner.rightAnchor;
            case 2:
                return this.owner.bottomAnchor;
            case 3:
                return this.owner.leftAnchor;
            case 4:
                return this.owner.topAnchor;
            default:
                throw new AssertionError(this.type.name());
        }
    }

    /**
     * Returns true as soon as one dependent's mapped anchor from getAnchor() has a target, and
     * false when there are no dependents.
     */
    public final boolean isAnyDependentConnected() {
        HashSet<ConstraintAnchor> hashSet = this.dependents;
        if (hashSet == null) {
            return false;
        }
        Iterator<ConstraintAnchor> it = hashSet.iterator();
        while (it.hasNext()) {
            if (it.next().getAnchor().isConnected()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isConnected() {
        return this.target != null;
    }

    /**
     * Two anchors of the same side may connect, except BASELINE, which needs both owners to have a
     * baseline. Otherwise, ordinals 1 and 3 accept LEFT or RIGHT, plus CENTER_X when the target's
     * owner is a Guideline. Ordinals 2 and 4 accept TOP or BOTTOM, plus CENTER_Y for a Guideline.
     * Ordinal 5 rejects LEFT and RIGHT. Ordinal 6 rejects BASELINE and both centres. Ordinals 0, 7
     * and 8 accept no other side.
     */
    public final boolean canConnect(ConstraintAnchor constraintAnchor) {
        if (constraintAnchor == null) {
            return false;
        }
        AnchorSide anchorSide = AnchorSide.BASELINE;
        AnchorSide anchorSide2 = this.type;
        AnchorSide anchorSide3 = constraintAnchor.type;
        if (anchorSide3 == anchorSide2) {
            return anchorSide2 != anchorSide || (constraintAnchor.owner.hasBaseline && this.owner.hasBaseline);
        }
        switch (anchorSide2.ordinal()) {
            case 0:
            case 7:
            case 8:
                return false;
            case 1:
            case 3:
                boolean z2 = anchorSide3 == AnchorSide.LEFT || anchorSide3 == AnchorSide.RIGHT;
                if (constraintAnchor.owner instanceof Guideline) {
                    return z2 || anchorSide3 == AnchorSide.CENTER_X;
                }
                return z2;
            case 2:
            case 4:
                boolean z3 = anchorSide3 == AnchorSide.TOP || anchorSide3 == AnchorSide.BOTTOM;
                if (constraintAnchor.owner instanceof Guideline) {
                    return z3 || anchorSide3 == AnchorSide.CENTER_Y;
                }
                return z3;
            case 5:
                return anchorSide3 != AnchorSide.LEFT && anchorSide3 != AnchorSide.RIGHT;
            case 6:
                return anchorSide3 != AnchorSide.BASELINE && anchorSide3 != AnchorSide.CENTER_X && anchorSide3 != AnchorSide.CENTER_Y;
            default:
                throw new AssertionError(this.type.name());
        }
    }

    public final void reset() {
        HashSet<ConstraintAnchor> hashSet;
        ConstraintAnchor constraintAnchor = this.target;
        // Removes this anchor from the target's dependents first, dropping the set when this was
        // its last member, so the target no longer lists this anchor.
        if (constraintAnchor != null && (hashSet = constraintAnchor.dependents) != null) {
            hashSet.remove(this);
            if (this.target.dependents.size() == 0) {
                this.target.dependents = null;
            }
        }
        // Clears only this anchor's reference to its own dependents set; the anchors inside that
        // set are not touched here.
        this.dependents = null;
        this.target = null;
        this.margin = 0;
        this.goneMargin = Integer.MIN_VALUE;
        this.hasValue = false;
        this.value = 0;
    }

    /**
     * Reuses an existing tracker by resetting it, and creates an unrestricted one only on first
     * use.
     */
    public final void ensureTracker() {
        ConstraintTracker constraintTracker = this.tracker;
        if (constraintTracker == null) {
            this.tracker = new ConstraintTracker(RestrictionType.UNRESTRICTED, null);
        } else {
            constraintTracker.reset();
        }
    }

    public final void setValue(int i) {
        this.value = i;
        this.hasValue = true;
    }

    @Override
    public final String toString() {
        return this.owner.debugName + ":" + this.type.toString();
    }
}
