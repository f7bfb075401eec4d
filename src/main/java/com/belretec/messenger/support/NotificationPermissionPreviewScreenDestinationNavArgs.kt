/*
 * Holds the navigation argument for the notification permission preview, which defaults to full
 * screen.
 */
package com.belretec.messenger.support

data class NotificationPermissionPreviewScreenDestinationNavArgs(
    val isFullScreen: Boolean = true,
)
