/*
 * Holds one navigation flag for the notification permission screen, which defaults to full screen.
 */
package com.belretec.messenger.support

data class NotificationPermissionNavArgs(
    val isFullScreen: Boolean = true
) {
    override fun toString(): String =
        "NotificationPermissionScreenDestinationNavArgs(isFullScreen=$isFullScreen)"
}
