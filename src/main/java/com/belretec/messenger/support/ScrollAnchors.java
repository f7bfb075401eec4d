package com.belretec.messenger.support;

/**
 * Anchor values run from -1 to 1 on each axis, e.g. (-1, -1) is the top start corner.
 */
public abstract class ScrollAnchors {
    public static final Anchor TOP_START = new Anchor(-1.0F, -1.0F);
    public static final Anchor TOP_END = new Anchor(1.0F, -1.0F);
    public static final Anchor.Edge START_EDGE;
    public static final Anchor.Edge END_EDGE;

    static {
        // Built and discarded; only the fields above are reachable.
        new Anchor(-1.0F, 0.0F);
        new Anchor(1.0F, 0.0F);
        new Anchor(-1.0F, 1.0F);
        new Anchor(1.0F, 1.0F);
        START_EDGE = new Anchor.Edge(-1.0F);
        END_EDGE = new Anchor.Edge(1.0F);
    }
}
