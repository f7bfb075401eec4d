/*
 * Holds one ConstraintWidget's transform, pivot and elevation values, plus named custom variables,
 * and copies them between instances. The float attributes start as NaN rather than 0. The copy
 * constructor takes the widget, type and mode by reference, then copies the rest through
 * copyAttributes.
 */
package com.belretec.messenger.support;

import androidx.constraintlayout.core.motion.CustomVariable;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.Collection;
import java.util.HashMap;

public class ConstraintState {
    public ConstraintWidget constraint;
    public int type;
    public int mode;
    public float translationX = Float.NaN;
    public float translationY = Float.NaN;
    public float translationZ = Float.NaN;
    public float scaleX = Float.NaN;
    public float scaleY = Float.NaN;
    public float rotationX = Float.NaN;
    public float rotationY = Float.NaN;
    public float rotationZ = Float.NaN;
    public float pivotX = Float.NaN;
    public float pivotY = Float.NaN;
    public float elevation = Float.NaN;
    public int flags;
    /**
     * Keyed by each CustomVariable's name; copyAttributes fills it with new copies instead of
     * sharing the source's instances.
     */
    public final HashMap overrides = new HashMap<>();

    public ConstraintState(ConstraintState iVar) {
        this.constraint = null;
        this.type = 0;
        this.mode = 0;
        this.flags = 0;
        this.constraint = iVar.constraint;
        this.type = iVar.type;
        this.mode = iVar.mode;
        copyAttributes(iVar);
    }

    public ConstraintState(ConstraintWidget widget) {
        this.constraint = null;
        this.type = 0;
        this.mode = 0;
        this.flags = 0;
        this.constraint = widget;
    }

    /**
     * A null source leaves this state unchanged. The map is cleared first, so names missing from
     * the source do not survive the copy. constraint, type and mode are not copied here.
     */
    public final void copyAttributes(ConstraintState iVar) {
        if (iVar == null) {
            return;
        }
        this.translationX = iVar.translationX;
        this.translationY = iVar.translationY;
        this.translationZ = iVar.translationZ;
        this.scaleX = iVar.scaleX;
        this.scaleY = iVar.scaleY;
        this.rotationX = iVar.rotationX;
        this.rotationY = iVar.rotationY;
        this.rotationZ = iVar.rotationZ;
        this.pivotX = iVar.pivotX;
        this.pivotY = iVar.pivotY;
        this.elevation = iVar.elevation;
        this.flags = iVar.flags;
        this.overrides.clear();
        for (CustomVariable value : (Collection<CustomVariable>) iVar.overrides.values()) {
            this.overrides.put(value.getName(), new CustomVariable(value));
        }
    }

    public ConstraintState() {
        this.constraint = null;
        this.type = 0;
        this.mode = 0;
        this.flags = 0;
    }
}
