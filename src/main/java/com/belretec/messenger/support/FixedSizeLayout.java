/*
 * A SizedLayoutBase tagged as LayoutMarker, passing both int sizes straight to the base.
 */
package com.belretec.messenger.support;

public final class FixedSizeLayout extends SizedLayoutBase implements LayoutMarker {
    public FixedSizeLayout(final int n, final int n2) {
        super(n, n2);
    }
}
