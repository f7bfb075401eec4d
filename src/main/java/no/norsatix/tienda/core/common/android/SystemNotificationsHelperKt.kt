/*
 * Decides whether notifications are fully enabled by checking three levels of switches. The
 * app-wide switch is checked first, then each channel, then the group each channel belongs to.
 * Channel checks run only on Android O and later, and group checks only on P and later.
 */
package no.norsatix.tienda.core.common.android

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT

import androidx.annotation.RequiresApi

import androidx.core.app.NotificationManagerCompat

/**
 * Below Android O there are no channels, so the app-wide switch alone decides. One silenced
 * channel is enough to give false.
 */
internal fun NotificationManagerCompat.areNotificationsFullyEnabled() =
    // Master switch for app-wide notifications
    areNotificationsEnabled() &&
        // All notification channel switches
        (
            SDK_INT < Build.VERSION_CODES.O ||
                notificationChannels.all { it.isFullyEnabled(this) }
            )

/**
 * A channel passes only when its importance is not NONE and, on P and later, its group is not
 * blocked. A channel with no group found counts as not blocked, because `!= true` treats null as
 * passing.
 */
@RequiresApi(Build.VERSION_CODES.O)
private fun NotificationChannel.isFullyEnabled(manager: NotificationManagerCompat) =
    // Notification channel switch
    importance != NotificationManager.IMPORTANCE_NONE &&
        (
            SDK_INT < Build.VERSION_CODES.P ||
                // Notification channel group switch
                (
                    manager.getNotificationChannelGroup(group)?.isBlocked != true
                    )
            )
