/*
 * Compose modifier node that writes semantics: it marks the node as a traversal group and
 * publishes an AxisRange built from two AxisValueProvider objects over this node plus the animate
 * flag. The range is stored under the vertical key when reverse is set and under the horizontal
 * key otherwise.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.Modifier.Node;

import org.jetbrains.annotations.NotNull;

public final class SwitchBehavior extends Node implements SemanticsApplier {

    public ScrollPosition source;

    public boolean animate;

    public boolean reverse;

    public SwitchBehavior(@NotNull ScrollPosition source, boolean animate, BehaviorConfig defaultConstant, boolean resetIfOverriddenByParent, boolean reverse) {
        this.source = source;
        this.animate = animate;
        this.reverse = reverse;
    }

    @Override
    public final void applyTo(SemanticsScope scope) {
        SemanticsSetters.markTraversalGroup(scope);
        // Both providers receive this node, with selectors 0 and 1, rather than values copied at
        // this point.
        AxisRange action = new AxisRange(new AxisValueProvider(this, 0), new AxisValueProvider(this, 1), this.animate);
        if (this.reverse) {
            SemanticsKey key = SemanticsKeys.verticalAxisRange;
            PropertyRef property = SemanticsSetters.properties[11];
            key.setValue(scope, action);
        } else {
            SemanticsKey key = SemanticsKeys.horizontalAxisRange;
            PropertyRef property = SemanticsSetters.properties[10];
            key.setValue(scope, action);
        }

    }

    @Override
    public boolean isInteractive() {
        return false;
    }

    @Override
    public boolean isFocusable() {
        return false;
    }

}
