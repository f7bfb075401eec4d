/*
 * Serves accessibility nodes and actions for virtual child views by delegating to a
 * VirtualViewHost, whose hostView, focus ids and event sender it reads and updates. Focus lookups
 * and node creation both go through the host's node info. performAction sends host-level actions
 * to the real view and handles accessibility focus on children itself. Integer.MIN_VALUE in either
 * focus id means no child holds that focus.
 */
package com.belretec.messenger.support;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.WeakHashMap;

public final class AccessibilityHelper extends AccessibilityNodeProviderBase {
    public final VirtualViewHost host;

    public AccessibilityHelper(VirtualViewHost virtualViewHost) {
        this.host = virtualViewHost;
    }

    @Override
    public final AccessibilityNodeWrapper createNodeInfo(int i) {
        // AccessibilityNodeInfo.obtain copies the host's node, so the caller gets its own instance
        // rather than the one held by the host's wrapper.
        return new AccessibilityNodeWrapper(AccessibilityNodeInfo.obtain(this.host.obtainNodeInfo(i).info));
    }

    @Override
    public final AccessibilityNodeWrapper findFocus(int i) {
        VirtualViewHost host = this.host;
        int focusedId;
        // 2 is AccessibilityNodeInfo.FOCUS_ACCESSIBILITY; any other value, such as FOCUS_INPUT,
        // reads the keyboard focus id instead.
        if (i == 2) {
            focusedId = host.accessibilityFocusedId;
        } else {
            focusedId = host.keyboardFocusedId;
        }
        if (focusedId == Integer.MIN_VALUE) {
            return null;
        }
        return createNodeInfo(focusedId);
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle bundle) {
        VirtualViewHost host = this.host;
        View view = host.hostView;
        // -1 is the provider's id for the host view itself, so the action goes straight to the
        // real View.
        if (virtualViewId == -1) {
            WeakHashMap weakHashMap = ViewAccessibilityCompat.viewRegistry;
            return view.performAccessibilityAction(action, bundle);
        } else if (action != 1) {
            if (action != 2) {
                if (action != 64) {
                    if (action != 128) {
                        return host.performVirtualAction(virtualViewId, action);
                    }
                    // ACTION_CLEAR_ACCESSIBILITY_FOCUS succeeds only for the child that currently
                    // holds it, and clearing sends TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED (65536).
                    if (host.accessibilityFocusedId != virtualViewId) {
                        return false;
                    }
                    host.accessibilityFocusedId = Integer.MIN_VALUE;
                    view.invalidate();
                    host.sendVirtualViewEvent(virtualViewId, 65536);
                    return true;
                }
                AccessibilityManager manager = host.accessibilityManager;
                // ACTION_ACCESSIBILITY_FOCUS is refused unless touch exploration is on, and again
                // if the child already has the focus.
                if (!manager.isEnabled() || !manager.isTouchExplorationEnabled()) {
                    return false;
                } else {
                    int previousId = host.accessibilityFocusedId;
                    if (previousId == virtualViewId) {
                        return false;
                    }
                    // The previous child gets a cleared event before the new one gets
                    // TYPE_VIEW_ACCESSIBILITY_FOCUSED (32768), so the events arrive in
                    // lose-then-gain order.
                    if (previousId != Integer.MIN_VALUE) {
                        host.accessibilityFocusedId = Integer.MIN_VALUE;
                        host.hostView.invalidate();
                        host.sendVirtualViewEvent(previousId, 65536);
                    }
                    host.accessibilityFocusedId = virtualViewId;
                    view.invalidate();
                    host.sendVirtualViewEvent(virtualViewId, 32768);
                    return true;
                }
            } else {
                return host.clearKeyboardFocus(virtualViewId);
            }
        } else {
            return host.requestKeyboardFocus(virtualViewId);
        }
    }
}
