/*
 * Checks whether the user has turned off any switch that silences the app's notifications.
 */
package no.norsatix.tienda.core.common.android

import android.content.Context

import androidx.core.app.NotificationManagerCompat

class SystemNotificationsHelper(context: Context) {

    private val notificationManager = NotificationManagerCompat.from(context)

    fun isPushNotificationEnabled(): Boolean {
        // True only when the app-wide switch, every channel and each channel's group all allow
        // notifications.
        return notificationManager.areNotificationsFullyEnabled()
    }
}
