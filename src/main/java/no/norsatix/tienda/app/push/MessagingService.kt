/*
 * Receives Firebase Cloud Messaging callbacks for the app. A new token is logged, emitted on the
 * shared appEvents flow as a refresh event, and passed to the Iterable and Dixa SDKs. An incoming
 * message is offered to Iterable first, then to Dixa when its data names Dixa as the destination.
 * Any other message becomes a local notification built from its data payload, falling back to the
 * notification payload. That notification opens MainActivity with extras picked from the command,
 * url and tracking fields, and a delivery acknowledgement is emitted whenever a
 * delivery-success-url is present.
 */
package no.norsatix.tienda.app.push

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import android.app.NotificationChannel
import androidx.core.app.NotificationCompat

import com.belretec.messenger.DixaMessenger
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.iterable.iterableapi.IterableFirebaseMessagingService

import java.util.concurrent.atomic.AtomicInteger

import no.norsatix.tienda.R
import no.norsatix.tienda.app.MainActivity
import no.norsatix.tienda.core.common.getFirebaseIdAndToken
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.model.event.PushEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.android.ext.android.inject
import timber.log.Timber

class MessagingService : FirebaseMessagingService() {

    /**
     * Koin resolves these lazily, on first use inside a callback.
     */
    private val appEvents: MutableSharedFlow<Any> by inject()
    private val imageLoader: ImageLoader by inject()
    private val resourceHelper: ResourceHelper by inject()

    public override fun onNewToken(token: String) {
        Timber.d("new token: %s", token)
        appEvents.tryEmit(
            PushEvent.RefreshToken {
                getFirebaseIdAndToken()
            },
        )

        IterableFirebaseMessagingService.d()
        DixaMessenger.PushNotifications.registerNewToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Timber.d(
            "onMessageReceived: %s",
            remoteMessage.messageId,
        )

        // When this returns true the message is treated as handled, and no Dixa check,
        // notification or acknowledgement follows.
        if (IterableFirebaseMessagingService.c(this, remoteMessage)) {
            Timber.d("Iterable Message Received")
        } else if (remoteMessage.isDixaMessage()) {
            DixaMessenger.PushNotifications.processNewMessage(remoteMessage)
            Timber.d("Dixa Message Received")
        } else {
            Timber.d("Other Message Received")

            val data = remoteMessage.data

            val url: String? = data["url"] as String?
            val attachmentUrl: String? = data["attachment-url"] as String?

            Timber.d("url: %s", url)

            // These are vars because a message without data title and body takes them from its
            // notification payload below.
            var title: String? = data["title"] as String?
            var body: String? = data["body"] as String?

            val deliverySuccessUrl: String? = data["delivery-success-url"] as String?
            val deliveryOpenedUrl: String? = data["delivery-opened-url"] as String?
            val command: String? = data["command"] as String?
            val jsonUrl: String? = data["json-url"] as String?

            val isSilent = deliverySuccessUrl.isNullOrEmpty()
            val isNotSilent = !isSilent
            // The fallback applies only when both data fields are missing; with just one present,
            // the other stays null and shows as an empty string.
            var isNotfication = title == null && body == null && remoteMessage.notification != null
            Timber.d("Is notification: $isNotfication")
            if (isNotfication) {
                title = remoteMessage.notification?.title
                body = remoteMessage.notification?.body
            }

            Timber.d("Url: $url")

            // A notification is posted even for silent messages; silence only removes the sound.
            createTiendaNotification(
                title,
                body,
                attachmentUrl,
                isNotSilent,
                url,
                command,
                jsonUrl,
                deliveryOpenedUrl,
            )

            // The acknowledgement pairs the message id with the delivery URL, which is known to be
            // non-empty here.
            if (!isSilent) {
                appEvents.tryEmit(
                    PushEvent.AcknowledgeMessage(
                        remoteMessage.messageId,
                        deliverySuccessUrl,
                    ),
                )
            }
        }
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
        Timber.d("onDeletedMessages")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @SuppressLint("NewApi")
    private fun createNotificationChannel(notificationManager: NotificationManager, notificationBuilder: NotificationCompat.Builder) {
        // Channels exist only from API 26; below that the builder is used without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "tienda_channel",
                resourceHelper.getString(R.string.notification_channel_general),
                NotificationManager.IMPORTANCE_DEFAULT,
            )
            notificationManager.createNotificationChannel(notificationChannel)
            // The builder was already constructed with this channel id, so this call sets the same
            // value again.
            notificationBuilder.setChannelId("tienda_channel")
        }
    }

    private fun createTiendaNotification(
        title: String?,
        message: String?,
        attachmentUrl: String?,
        sound: Boolean,
        url: String?,
        command: String?,
        jsonUrl: String?,
        openSuccessUrl: String?,
    ) {
        val intent = Intent(baseContext, MainActivity::class.java)
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity on top receives the intent in
        // onNewIntent instead of being created again.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP

        // A survey command with a non-empty json-url wins, and the url is then not attached as
        // intent data.
        if ("open-survey" == command && jsonUrl != null && jsonUrl.isNotEmpty()) {
            intent.putExtra("LAUNCH_SURVEY", jsonUrl)
        } else if (url != null) {
            Timber.d("Setting url: %s", url)
            intent.data = Uri.parse(url)
        }

        // This check is separate from the one above, so it can combine with a url or a survey
        // extra.
        if ("open-reserve-next-week-slot-modal" == command) {
            intent.putExtra("LAUNCH_SLOT_RESERVATION_BOTTOM_SHEET", true)
        }

        if (!openSuccessUrl.isNullOrEmpty()) {
            intent.putExtra("PUSH_OPENED_URL", openSuccessUrl)
        }

        if (!title.isNullOrEmpty()) {
            intent.putExtra("TITLE_PUSH", title)
        }

        // Each notification takes its own request code from the counter, so FLAG_UPDATE_CURRENT
        // does not replace the extras of an older pending intent that is still shown.
        val pendingIntent =
            PendingIntent.getActivity(
                this,
                id,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )

        // Each read of id increments the counter, so for the first message the request code is 1
        // and the notification id is 2.
        val icon = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_round)

        val notificationBuilder =
            NotificationCompat.Builder(
                this,
                "tienda_channel",
            )
        notificationBuilder.setLargeIcon(icon)
        // small icon, title, text, style, auto-cancel flag and content intent
        notificationBuilder.setSmallIcon(R.drawable.ic_logo_notification)
        notificationBuilder.setContentTitle(title ?: "")
        notificationBuilder.setContentText(message ?: "")
        // setLargeImage may replace this text style with a picture style when an attachment loads.
        notificationBuilder.setStyle(NotificationCompat.BigTextStyle())
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setContentIntent(pendingIntent)

        setLargeImage(attachmentUrl, notificationBuilder)

        if (sound) {
            notificationBuilder.setSound(
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
            )
        }

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        createNotificationChannel(notificationManager, notificationBuilder)

        notificationManager.notify(id, notificationBuilder.build())
    }

    private fun setLargeImage(imageUrl: String?, notificationBuilder: NotificationCompat.Builder) {
        // Null or empty URLs leave the builder unchanged.
        imageUrl?.let {
            if (imageUrl.isNotEmpty()) {
                try {
                    // Any exception from loading is logged and swallowed, so the notification
                    // still posts with its text style.
                    val bitmap = imageLoader.getBitmap(imageUrl)
                    val style = NotificationCompat.BigPictureStyle()
                    style.bigPicture(bitmap)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                        // Android 12 and later can show the picture while the notification is
                        // collapsed.
                        style.showBigPictureWhenCollapsed(true)

                    notificationBuilder.setStyle(style)
                } catch (e: Exception) {
                    Timber.e(e, "Could not load large image:%s", imageUrl)
                }
            }
        }
    }

    companion object {
        private val ATOMIC_INTEGER = AtomicInteger(0)

        /**
         * A getter, not a stored value: every access yields the next integer, starting at 1 within
         * the process.
         */
        val id: Int
            get() = ATOMIC_INTEGER.incrementAndGet()
    }
}
