/*
 * Singleton with no state that forwards reads and writes of the ambient and spot shadow colors
 * straight to the given RenderNode.
 */
package com.belretec.messenger.support;

import android.view.RenderNode;

import org.jetbrains.annotations.NotNull;

public final class ShadowColorAccessor {
    public static final ShadowColorAccessor INSTANCE = new ShadowColorAccessor();

    public final int getAmbientShadowColor(@NotNull RenderNode renderNode) {
        return renderNode.getAmbientShadowColor();
    }

    public final int getSpotShadowColor(@NotNull RenderNode renderNode) {
        return renderNode.getSpotShadowColor();
    }

    /**
     * Ambient and spot colors are set independently; changing one leaves the other untouched.
     */
    public final void setAmbientShadowColor(@NotNull RenderNode renderNode, int color) {
        renderNode.setAmbientShadowColor(color);
    }

    public final void setSpotShadowColor(@NotNull RenderNode renderNode, int color) {
        renderNode.setSpotShadowColor(color);
    }
}
