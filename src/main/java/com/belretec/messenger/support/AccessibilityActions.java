/*
 * Adds Android paging accessibility actions to a node info: for each of the four page directions
 * whose labeled action is present in the node's semantic config, one action with that label is
 * added. This happens only when the node passes the pageable check.
 */
package com.belretec.messenger.support;

import org.jetbrains.annotations.NotNull;

public abstract class AccessibilityActions {
    public static void addPageActions(@NotNull NodeInfo info, @NotNull SemanticNode node) {
        // A node that fails this check gets no page actions at all, even if its config holds them.
        if (EmptyArrays.isPageable(node)) {
            SemanticActions actions = SemanticActions.INSTANCE;
            // A null lookup means the config has no page-up entry, so that action is skipped. The
            // other three directions are checked the same way, each on its own.
            LabeledAction upAction = (LabeledAction) SemanticConfigs.getOrNull(node.config, SemanticActions.pageUp);
            if (upAction != null) {
                info.addAction(new NodeInfo.Action(android.R.id.accessibilityActionPageUp, upAction.label));
            }
            LabeledAction downAction = (LabeledAction) SemanticConfigs.getOrNull(node.config, SemanticActions.pageDown);
            if (downAction != null) {
                info.addAction(new NodeInfo.Action(android.R.id.accessibilityActionPageDown, downAction.label));
            }
            LabeledAction leftAction = (LabeledAction) SemanticConfigs.getOrNull(node.config, SemanticActions.pageLeft);
            if (leftAction != null) {
                info.addAction(new NodeInfo.Action(android.R.id.accessibilityActionPageLeft, leftAction.label));
            }
            LabeledAction rightAction = (LabeledAction) SemanticConfigs.getOrNull(node.config, SemanticActions.pageRight);
            if (rightAction != null) {
                info.addAction(new NodeInfo.Action(android.R.id.accessibilityActionPageRight, rightAction.label));
            }
        }
    }
}
