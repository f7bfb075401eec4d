/*
 * Holds a single LogTag named ResolutionAnchorProvider, created when the class loads.
 */
package com.belretec.messenger.support;

public abstract class ResolutionAnchors {
    public static final LogTag ANCHOR_PROVIDER_TAG = new LogTag("ResolutionAnchorProvider");
}
