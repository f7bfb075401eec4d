/*
 * Tracks whether accessibility is active by combining the enabled flag, which arrives through
 * onAccessibilityStateChanged, with optional touch-exploration and switch-access listeners.
 * getValue recomputes the answer from the stored states on every call, so nothing is cached. A
 * listener that was not created is null and counts as off.
 */
package com.belretec.messenger.support;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.os.Build;
import android.view.accessibility.AccessibilityManager;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Reports accessibility as active while it is enabled and either touch exploration or
 * switch access is on.
 */
public final class AccessibilityStateMonitor implements AccessibilityManager.AccessibilityStateChangeListener, ConsentStateFlow {
    /**
     * Starts false, so getValue reports inactive until the first onAccessibilityStateChanged call
     * stores a value.
     */
    public final LazyRef enabledState = LazyKt.stateOf(Boolean.FALSE);
    public final TouchExplorationListener touchExplorationMonitor;
    public final SwitchAccessListener switchAccessMonitor;

    public AccessibilityStateMonitor(boolean hasTouchExploration, boolean hasSwitchAccess) {
        touchExplorationMonitor = hasTouchExploration ? new TouchExplorationListener() : null;
        // Switch access is only tracked on API level TIRAMISU or later and when hasSwitchAccess is
        // true; otherwise the field stays null and never makes getValue true.
        switchAccessMonitor = hasSwitchAccess && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new SwitchAccessListener(this) : null;
    }

    @Override
    public Object getValue() {
        return ((Boolean) enabledState.getValue()).booleanValue()
                && ((touchExplorationMonitor != null && (Boolean) touchExplorationMonitor.state.getValue())
                || (switchAccessMonitor != null && (Boolean) switchAccessMonitor.state.getValue()));
    }

    /**
     * Scans the enabled generic-feedback services and returns true at the first settings activity
     * name that passes StringsKt.z against "SwitchAccess" with false as the third argument. An
     * empty list, or one with only null names, yields false.
     */
    public static boolean isSwitchAccessEnabled(AccessibilityManager manager) {
        List<AccessibilityServiceInfo> enabledAccessibilityServices = manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC);
        int len = enabledAccessibilityServices.size();
        for (int i = 0; i < len; i++) {
            String settingsActivityName = enabledAccessibilityServices.get(i).getSettingsActivityName();
            if (settingsActivityName != null && StringsKt.z(settingsActivityName, "SwitchAccess", false)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onAccessibilityStateChanged(boolean b) {
        // The boxed flag is stored in enabledState, which getValue reads on its next call.
        enabledState.setValue(Boolean.valueOf(b));
    }
}
