/*
 * Keeps per-key float values for start and end states. Two lazy maps start null, and two eager
 * maps are created with the layer. Each getter falls back to 0 when its map lacks the key, so
 * callers cannot tell an absent key from a stored 0.
 */
package com.belretec.messenger.support;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class ValueMapLayer extends ConstraintHelperBase {
    /**
     * Both lazy maps start null; their getters treat null like an empty map.
     */
    public HashMap lazyStartValues;
    public HashMap lazyEndValues;
    public float midpoint = 0.5f;
    public final HashMap valuesByKey = new HashMap<>();
    public final HashMap startValues = new HashMap<>();
    public final HashMap endValues = new HashMap<>();
    public DistributionStyle viewIfAvailableLifecycle = DistributionStyle.SPREAD;

    public ValueMapLayer(@NonNull ConstraintState state, @NonNull BarrierType type) {
        super(state, type);
    }

    // Each getter returns 0 when the key has no stored value
    public final float getLazyEndValue(String key) {
        HashMap values = this.lazyEndValues;
        if (values != null && values.containsKey(key)) {
            // Stored values are cast to Float and unboxed, so a value of any other type throws
            // ClassCastException.
            return (Float) values.get(key);
        }
        return 0.0f;
    }

    public final float getEndValue(String key) {
        HashMap values = this.endValues;
        // endValues and startValues are final and created with the layer, so they need no null
        // check.
        if (values.containsKey(key)) {
            return (Float) values.get(key);
        }
        return 0.0f;
    }

    public final float getLazyStartValue(String key) {
        HashMap values = this.lazyStartValues;
        if (values != null && values.containsKey(key)) {
            return (Float) values.get(key);
        }
        return 0.0f;
    }

    public final float getStartValue(String key) {
        HashMap values = this.startValues;
        if (values.containsKey(key)) {
            return (Float) values.get(key);
        }
        return 0.0f;
    }
}
