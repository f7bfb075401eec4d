/*
 * Host node contract exposing renderer, state and parent, a layout-change callback, and detach,
 * invalidate and layout requests.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function1;

public interface ViewHost extends HostNode {
    HostRenderer getRenderer();

    HostState getState();

    ViewHost getParent();

    boolean isAttached();

    void setOnLayoutChanged(Function1 callback);

    void detach();

    void invalidate();

    void requestLayout();
}
