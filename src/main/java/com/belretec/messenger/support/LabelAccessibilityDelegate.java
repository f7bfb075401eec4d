/*
 * Accessibility delegate that first runs the default node setup, then marks the node as labeled by
 * the EditText inside the host's input layout.
 */
package com.belretec.messenger.support;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

public final class LabelAccessibilityDelegate extends View.AccessibilityDelegate {
    public final InputLayoutHolder host;

    public LabelAccessibilityDelegate(InputLayoutHolder host) {
        this.host = host;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        EditText editText = this.host.inputLayout.getEditText();
        // With no EditText present, the node keeps only the default information.
        if (editText != null) {
            accessibilityNodeInfo.setLabeledBy(editText);
        }
    }
}
