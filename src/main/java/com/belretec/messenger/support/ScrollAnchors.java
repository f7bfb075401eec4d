/*
 * Shared Compose alignments for corners and horizontal edges, where a bias of -1 means start or
 * top and 1 means end or bottom.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.BiasAlignment;

public abstract class ScrollAnchors {
    public static final BiasAlignment TOP_START = new BiasAlignment(-1.0F, -1.0F);
    public static final BiasAlignment TOP_END = new BiasAlignment(1.0F, -1.0F);
    /**
     * Horizontal-only alignments at the start and end edges, for places where only the x axis is
     * aligned.
     */
    public static final BiasAlignment.Horizontal START_EDGE;
    public static final BiasAlignment.Horizontal END_EDGE;

    static {
        new BiasAlignment(-1.0F, 0.0F);
        new BiasAlignment(1.0F, 0.0F);
        new BiasAlignment(-1.0F, 1.0F);
        new BiasAlignment(1.0F, 1.0F);
        START_EDGE = new BiasAlignment.Horizontal(-1.0F);
        END_EDGE = new BiasAlignment.Horizontal(1.0F);
    }
}
