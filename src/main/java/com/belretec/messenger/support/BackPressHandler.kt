package com.belretec.messenger.support

/** A messenger screen that may keep a back press for itself instead of being popped. */
interface BackPressHandler {
    /** Whether a back press may pop this screen. */
    fun isPopEnabled(): Boolean = true

    /** True when the back press was handled here and the stack must not be popped. */
    fun handleBackPress(): Boolean = !isPopEnabled()
}
