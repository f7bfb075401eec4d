/*
 * Abstract base for a layout constraint with visibility, alpha, transition name and custom values;
 * subclasses declare attribute names, clone themselves and load from XML attributes.
 */
package com.belretec.messenger.support;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.HashSet;

public abstract class LayoutConstraint {
    public HashMap customValues;
    public int visibility = -1;
    public int alpha = -1;
    public String transitionName = null;

    public abstract void addAttributeNames(HashSet hashSet);

    public LayoutConstraint copyFrom(LayoutConstraint layoutConstraint) {
        this.visibility = layoutConstraint.visibility;
        this.alpha = layoutConstraint.alpha;
        this.transitionName = layoutConstraint.transitionName;
        // The map reference is shared, not duplicated, so changes made through either object show
        // in both.
        this.customValues = layoutConstraint.customValues;
        return this;
    }

    @Override
    public abstract LayoutConstraint clone();

    public void applyCustomValues(HashMap hashMap) {
    }

    public abstract void loadFromAttributes(Context context, AttributeSet attributeSet);
}
