package com.belretec.messenger.support

import android.view.Window

public class WindowAttributesConfigurator : WindowConfigurator() {
    /**
     * Runs the helper on the window's current layout attributes.
     */
    override fun applyTo(window: Window) {
        // The layout attributes are adjusted by a shared API-level helper
        ApiCompat.adjustLayoutParams(window.attributes)
    }
}
