package com.belretec.messenger.support

import android.app.NotificationChannel
import android.content.Context
import android.os.Build

public class NotificationHelper(
    context: Context,
    public val moshi: JsonMapper,
    public val targetActivityClassName: String
) : NotificationPresenter {

    /**
     * Context is read lazily through the delegate.
     */
    public val contextDelegate = Lazies.of(ContextValueFactory(context, 3))

    public val channelDelegate = Lazies.of(NotificationValueFactory(this, 10))

    public var iconRes: Int = 2131231112

    public val context: Context
        get() {
            return contextDelegate.value as Context
        }

    init {
        val sdkInt = Build.VERSION.SDK_INT
        // Notification channels exist only from API 26, so older devices skip channel setup.
        if (sdkInt >= 26) {
            ChannelOutlines.prepare()
            val channelId = ChannelIds.channelId
            // The channel name comes from a string resource on this context.
            val channel: NotificationChannel = ChannelOutlines.createChannel(this.context.getString(2131886644))
            ChannelOutlines.configureChannel(channel)
            val notificationContext = this.context
            val manager = NotificationManagerWrapper(notificationContext)
            // Repeats the API 26 check around the channel registration call itself.
            if (sdkInt >= 26) {
                ChannelRegistrar.createNotificationChannel(manager.manager, channel)
            }
        }
    }
}
