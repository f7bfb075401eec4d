/*
 * Holds a default modifier local and resolves a modifier against a layout state through
 * ModifierResolver, with no inspector info.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.Modifier;
import androidx.recyclerview.widget.LayoutState;

public abstract class ModifierHelper {
    public static final ProvidableLocal defaultModifier = new ProvidableLocal(DefaultSuppliers.MODIFIER);

    public static final Modifier applyModifier(Modifier modifier, LayoutState state) {
        return ModifierResolver.resolve(modifier, NoInspectorInfo.INSTANCE, new ModifierLambda(state, 14));
    }
}
