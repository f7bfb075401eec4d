/*
 * Supplies a FlagState that carries this node's weight and enabled flag: transform reuses an
 * incoming FlagState when given one and otherwise creates a default one, then overwrites both
 * values and returns it.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.Modifier.Node;

public final class WeightedFlagNode extends Node implements Transformer {
    public float weight;
    public boolean enabled;

    public WeightedFlagNode(float f, boolean z) {
        this.weight = f;
        this.enabled = z;
    }

    @Override // com.belretec.messenger.support.Transformer
    public final Object transform(DensityProvider densityProvider, Object obj) {
        FlagState state;
        if (obj instanceof FlagState) {
            // The incoming object is changed in place, so the caller's FlagState ends up with this
            // node's values.
            state = (FlagState) obj;
        } else {
            state = null;
        }
        if (state == null) {
            state = new FlagState(0.0f, false, null, null, 15, null);
        }
        state.weight = this.weight;
        state.enabled = this.enabled;
        return state;
    }
}
