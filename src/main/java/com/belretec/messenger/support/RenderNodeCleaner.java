/*
 * Singleton helper that frees a RenderNode's display list data through destroyDisplayListData.
 */
package com.belretec.messenger.support;

import android.view.RenderNode;

import org.jetbrains.annotations.NotNull;

public final class RenderNodeCleaner {
    public static final RenderNodeCleaner INSTANCE = new RenderNodeCleaner();

    public final void destroyDisplayList(@NotNull RenderNode renderNode) {
        renderNode.destroyDisplayListData();
    }
}
