/*
 * Forwards the platform's extra-data request for an accessibility node to the wrapped compat
 * provider, first wrapping the raw node info in a NodeInfoWrapper.
 */
package com.belretec.messenger.support;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityExtraDataHelper extends AccessibilityProviderBridge {
    public AccessibilityExtraDataHelper(NodeProviderCompat compat) {
        super(compat);
    }

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int i, AccessibilityNodeInfo info, String str, Bundle bundle) {
        NodeInfoWrapper wrapper = new NodeInfoWrapper(info);
        provider.addExtraData(i, wrapper, str, bundle);
    }
}
