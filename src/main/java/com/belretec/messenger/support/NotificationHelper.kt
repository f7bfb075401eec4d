/*
 * Holds what is needed to post notifications: a context, a Moshi instance, the name of the
 * activity a notification opens, and a small icon resource. On API 26 and later, the constructor
 * itself creates the high-importance push notification channel, so the channel exists as soon as a
 * helper is built.
 */
package com.belretec.messenger.support

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.squareup.moshi.Moshi

public class NotificationHelper(
    context: Context,
    public val moshi: Moshi,
    public val targetActivityClassName: String
) : NotificationPresenter {

    /**
     * The lazy wraps the constructor's context, and the context property below reads it through
     * this lazy.
     */
    public val contextDelegate = lazy { context }

    /**
     * The activity a notification opens, loaded by name on first use.
     */
    public val channelLazy = lazy { Class.forName(targetActivityClassName) }

    public override var iconRes: Int = 2131231112

    public val context: Context
        get() {
            return contextDelegate.value as Context
        }

    init {
        val sdkInt = Build.VERSION.SDK_INT
        // Notification channels exist only from API 26; on older versions, no channel is created.
        if (sdkInt >= 26) {
            val channelId = NotificationChannels.PUSH_NOTIFICATION_CHANNEL_ID
            val channel = NotificationChannel(channelId, this.context.getString(2131886644), NotificationManager.IMPORTANCE_HIGH)
            // Building several helpers repeats this call with the same id, which the platform
            // treats as an update of that channel rather than a new one.
            NotificationManagerCompat.from(this.context).createNotificationChannel(channel)
        }
    }
}

/** What posts the SDK's notifications; [iconRes] is their small icon. */
public interface NotificationPresenter {
    public var iconRes: Int
}

public object NotificationChannels {
    /**
     * The channel id that the helper registers its channel under.
     */
    public const val PUSH_NOTIFICATION_CHANNEL_ID: String = "dixa_messenger_push_notifications"
}
