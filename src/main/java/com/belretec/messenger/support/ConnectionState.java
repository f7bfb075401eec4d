package com.belretec.messenger.support;

/**
 * Holds the start and end widget and anchor of one connection. resolved starts false and
 * everything else starts null.
 */
public final class ConnectionState {
    public LayoutContext startWidget;
    public LayoutContext endWidget;
    public ElementMap startAnchor;
    public ElementMap endAnchor;
    public boolean resolved;
}
