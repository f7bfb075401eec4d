/*
 * Adds the platform set-progress accessibility action to a node's info, but only when
 * EmptyArrays.isEnabled accepts the node and the node's semantic config holds a set-progress
 * entry, whose label becomes the action's label.
 */
package com.belretec.messenger.support;

import org.jetbrains.annotations.NotNull;

public abstract class AccessibilityActions2 {
    public static final void setProgressAction(@NotNull NodeInfo nodeInfo, @NotNull SemanticNode node) {
        if (EmptyArrays.isEnabled(node)) {
            SemanticActionKeys actionKeys = SemanticActionKeys.instance;
            // getOrNull yields null when the config has no set-progress entry, and in that case
            // nothing is added.
            LabeledAction action = (LabeledAction) FontViewUtils.getOrNull(node.config, SemanticActionKeys.setProgress);
            if (action != null) {
                nodeInfo.addAction(new NodeInfo.Action(android.R.id.accessibilityActionSetProgress, action.label));
            }
        }
    }
}
