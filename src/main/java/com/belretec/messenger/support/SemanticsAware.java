/*
 * Layout element that binds a SemanticsScope and reports scoped and active status.
 */
package com.belretec.messenger.support;

public abstract interface SemanticsAware extends LayoutNodeElement {
    public abstract void bindScope(SemanticsScope scope);

    public abstract boolean isScoped();

    public abstract boolean isActive();
}
