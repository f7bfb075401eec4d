package com.belretec.messenger.support;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

import java.util.HashMap;

/**
 * A widget with a single anchor, positioned at a fixed margin from the begin or end of its
 * parent or at a percentage of it.
 * It can be horizontal or vertical based on the orientation set.
 */
public class Guideline extends ConstraintWidget {

    /**
     * A value of -1 means unset. addToSolver checks guideBegin first, then guideEnd, then
     * guidePercent, and the first one set wins.
     */
    public float guidePercent = -1; // if the guideline is to be positioned at a percentage

    public int guideBegin = -1; // if the guideline is to be positioned after a certain margin

    public int guideEnd = -1; // if the guideline is to be positioned before a certain margin

    /**
     * The top anchor matches the default orientation 0.
     */
    public ConstraintAnchor anchor = topAnchor;

    public int orientation; // orientation : horizontal or vertical

    public boolean dirty;

    /**
     * The single anchor is the only entry in anchors and fills every side slot, so any side lookup
     * resolves to it.
     */
    public Guideline() {
        this.orientation = 0;
        this.anchors.clear();
        this.anchors.add(anchor);
        int length = sideAnchors.length;
        for (int i = 0; i < length; i++) {
            sideAnchors[i] = anchor;
        }
    }


    @Override
    public final ConstraintAnchor getAnchor(AnchorType type) {
        // Orientation 1 answers only LEFT/RIGHT, and orientation 0 answers only TOP/BOTTOM. Every
        // other case returns null.
        switch (type) {
            case LEFT:
            case RIGHT: {
                if (this.orientation == 1) {
                    return anchor;
                }
                break;
            }
            case TOP:
            case BOTTOM: {
                if (this.orientation == 0) {
                    return anchor;
                }
                break;
            }
        }
        return null;
    }

    @Override
    public final boolean isDirty() {
        return this.dirty;
    }


    @Override
    public final boolean isDirtyFlag() {
        return this.dirty;
    }


    /**
     * Updates the position and size of the guideline from the solved value of its anchor.
     * @param system - the solver holding the anchor's value.
     */
    @Override
    public final void applyConstraints(final LinearSystem2 system, boolean optimizationLevel) {
        // Without a parent, neither position nor size is set.
        if (parent == null) {
            return;
        }
        int value = LinearSystem2.getAnchorValue(anchor);
        // With orientation 1, the solved value is x and the guideline spans the parent's height at
        // zero width. Otherwise it is y and spans the parent's width.
        if (orientation == 1) {
            x = value;
            y = 0;
            setHeight(parent.getHeight());
            setWidth(0);
        } else {
            x = 0;
            y = value;
            setWidth(parent.getWidth());
            setHeight(0);
        }
    }

    /**
     * Set the anchor value.
     * @param offset - value to be set for the margin of the {@link ConstraintAnchor}.
     */
    public final void setAnchorMargin(int offset) {
        anchor.setValue(offset);
        // Marks the margin so the next addToSolver pins this value instead of using begin, end or
        // percent.
        dirty = true;
    }

    /**
     * Set the orientation of the guideline.
     * @param orientation - can be Vertical or Horizontal.
     */
    public final void setOrientation(int orientation) {

        // nothing to do if the orientation is unchanged
        if (this.orientation == orientation) {
            // Returning early leaves the current anchor and side slots untouched. copy relies on
            // this when the orientations already match.
            return;
        }
        this.orientation = orientation;
        // swap the default anchor for the new orientation
        anchors.clear();
        if (this.orientation == 1) {
            this.anchor = leftAnchor;
        } else {
            this.anchor = topAnchor;
        }
        anchors.add(this.anchor);

        int length = sideAnchors.length;
        for (int i = 0; i < length; i++) {
            sideAnchors[i] = this.anchor;
        }
    }

    /**
     * Adds Guideline to the {@link LinearSystem2} and constraints them.
     * @param system - Supplied by the {@link LinearSystem2} system.
     */
    @Override
    public final void addToSolver(final LinearSystem2 system, boolean optimizationLevel) {
        ConstraintWidgetContainer parent = (ConstraintWidgetContainer) this.parent;
        if (parent == null) {
            return;
        }
        ConstraintAnchor left = parent.getAnchor(AnchorType.LEFT);
        ConstraintAnchor right = parent.getAnchor(AnchorType.RIGHT);
        boolean parentWrapContent =  this.parent != null
                && this.parent.dimensionBehaviours[0] == DimensionBehaviour.WRAP_CONTENT;
        // For orientation 0, left and right stand for the parent's top and bottom, and wrap
        // content is read from dimension index 1.
        if (orientation == 0) {
            left = parent.getAnchor(AnchorType.TOP);
            right = parent.getAnchor(AnchorType.BOTTOM);
            parentWrapContent =  this.parent != null
                    && this.parent.dimensionBehaviours[1] == DimensionBehaviour.WRAP_CONTENT;
        }
        // A margin set through setAnchorMargin is pinned as a constant. Clearing dirty means it is
        // applied only once until the next call.
        if (dirty && anchor.hasValue) {
            // we have to resolve by ourselves
            ConstraintTracker guide = system.createVariable(anchor);
            system.setConstant(guide, anchor.getValue());
            if (guideBegin != -1) {
                if (parentWrapContent) {
                    system.addGreaterThan(system.createVariable(right), guide, 0, 5);
                }
            } else if (guideEnd != -1) {
                if (parentWrapContent) {
                    ConstraintTracker parentRight = system.createVariable(right);
                    system.addGreaterThan(guide, system.createVariable(left), 0, 5);
                    system.addGreaterThan(parentRight, guide, 0, 5);
                }
            }
            dirty = false;
        } else if (guideBegin != -1) {
            ConstraintTracker guide = system.createVariable(anchor);
            ConstraintTracker begin = system.createVariable(left);
            system.addEquality( guide, begin, guideBegin, 8);
            if (parentWrapContent) {
                system.addGreaterThan(system.createVariable(right), guide, 0, 5);
            }
        } else if (guideEnd != -1) {
            ConstraintTracker guide = system.createVariable(anchor);
            ConstraintTracker end =  system.createVariable(right);
            // Negated because guideEnd is measured back from the end. A parent end of 400 with
            // guideEnd 50 gives 350.
            system.addEquality( guide, end, -guideEnd, 8);
            if (parentWrapContent) {
                system.addGreaterThan(guide, system.createVariable(left), 0, 5);
                system.addGreaterThan(end, guide, 0, 5);
            }
        } else if (guidePercent != -1) {
            ConstraintTracker guide = system.createVariable(anchor);
            ConstraintTracker parentRight =  system.createVariable(right);
            float guidePercent = this.guidePercent;
            SolverRow row = system.createRow();
            // Coefficients -1 and guidePercent tie the guide to guidePercent times the parent end.
            // For example, 0.25 of 400 is 100.
            row.variables.put(guide, -1);
            row.variables.put(parentRight, guidePercent);
            system.addRow(row);
        }
    }

    @Override
    public final boolean isGuideline() {
        return true;
    }

    /**
     * Copies the settings of another {@link Guideline}.
     */
    @Override
    public final void copy(ConstraintWidget src, HashMap map) {
        super.copy(src, map);
        // src must be a Guideline, or the cast throws.
        Guideline srcGuideline = (Guideline) src;
        this.guidePercent = srcGuideline.guidePercent;
        this.guideBegin = srcGuideline.guideBegin;
        this.guideEnd = srcGuideline.guideEnd;
        // Goes through setOrientation so anchors are rebuilt for the copied orientation.
        this.setOrientation(srcGuideline.orientation);
    }
}
