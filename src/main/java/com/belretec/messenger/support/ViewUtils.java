package com.belretec.messenger.support;

public abstract class ViewUtils {
    /**
     * Calls invalidate on whatever NodeHelpers.ownerOf returns for the given node.
     */
    public static final void invalidate(UiNode node) {
        NodeHelpers.ownerOf(node).invalidate();
    }
}
