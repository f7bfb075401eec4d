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

import androidx.core.graphics.drawable.IconCompat

import com.belretec.messenger.DixaMessenger
import com.belretec.messenger.support.M41
import com.belretec.messenger.support.Oo2
import com.belretec.messenger.support.Zn1
import com.belretec.messenger.support.ao1
import com.belretec.messenger.support.hl0
import com.belretec.messenger.support.ho1
import com.belretec.messenger.support.qQ1
import com.belretec.messenger.support.wj1
import com.google.firebase.messaging.FirebaseMessagingService
import com.iterable.iterableapi.IterableFirebaseMessagingService

import java.util.concurrent.atomic.AtomicInteger

import no.norsatix.tienda.R
import no.norsatix.tienda.app.MainActivity
import no.norsatix.tienda.core.common.getFirebaseIdAndToken
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.model.event.PushEvent

/**
 * Handles incoming pushes by routing each message to exactly one handler: Iterable, then Dixa,
 * then the app's own notification path.
 */
class MessagingService : FirebaseMessagingService() {

    private val appEvents: wj1 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { hl0.A(this).a(wj1::class, null, null) }
    private val imageLoader: ImageLoader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { hl0.A(this).a(ImageLoader::class, null, null) }
    private val resourceHelper: ResourceHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { hl0.A(this).a(ResourceHelper::class, null, null) }

    /**
     * Each new token is fanned out to the app event stream, Iterable and Dixa so all three stay
     * registered with the same device.
     */
    public override fun onNewToken(token: String) {
        Oo2.a.d("new token: %s", token)
        appEvents.d(
            PushEvent.RefreshToken {
                getFirebaseIdAndToken()
            },
        )

        IterableFirebaseMessagingService.d()
        DixaMessenger.PushNotifications.registerNewToken(token)
    }

    override fun onMessageReceived(remoteMessage: qQ1) {
        super.onMessageReceived(remoteMessage)
        Oo2.a.d(
            "onMessageReceived: %s",
            remoteMessage.d.getString("google.message_id")
                ?: remoteMessage.d.getString("message_id"),
        )

        // Iterable is checked first, so a message it claims never reaches the Dixa or local
        // handling below.
        if (IterableFirebaseMessagingService.c(this, remoteMessage)) {
            Oo2.a.d("Iterable Message Received")
        } else if (remoteMessage.isDixaMessage()) {
            DixaMessenger.PushNotifications.processNewMessage(remoteMessage)
            Oo2.a.d("Dixa Message Received")
        } else {
            Oo2.a.d("Other Message Received")

            val data = remoteMessage.v()

            val url: String? = data["url"] as String?
            val attachmentUrl: String? = data["attachment-url"] as String?

            Oo2.a.d("url: %s", url)

            var title: String? = data["title"] as String?
            var body: String? = data["body"] as String?

            val deliverySuccessUrl: String? = data["delivery-success-url"] as String?
            val deliveryOpenedUrl: String? = data["delivery-opened-url"] as String?
            val command: String? = data["command"] as String?
            val jsonUrl: String? = data["json-url"] as String?

            val isSilent = deliverySuccessUrl.isNullOrEmpty()
            // A message counts as silent when it carries no delivery-success URL; only non-silent
            // messages play a sound and are acknowledged.
            val isNotSilent = !isSilent
            // Data keys win over the notification payload; the notification's title and body are
            // used only when the data carries neither.
            var isNotfication = title == null && body == null && remoteMessage.W() != null
            Oo2.a.d("Is notification: $isNotfication")
            if (isNotfication) {
                title = remoteMessage.W()?.d
                body = remoteMessage.W()?.e
            }

            Oo2.a.d("Url: $url")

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

            // Acknowledgement happens after the notification is posted and falls back from
            // "google.message_id" to "message_id", so the id may be null.
            if (!isSilent) {
                appEvents.d(
                    PushEvent.AcknowledgeMessage(
                        remoteMessage.d.getString("google.message_id")
                            ?: remoteMessage.d.getString("message_id"),
                        deliverySuccessUrl,
                    ),
                )
            }
        }
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
        Oo2.a.d("onDeletedMessages")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @SuppressLint("NewApi")
    private fun createNotificationChannel(notificationManager: NotificationManager, notificationBuilder: ho1) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            M41.l()
            val notificationChannel = M41.e(resourceHelper.getString(R.string.notification_channel_general))
            notificationManager.createNotificationChannel(notificationChannel)
            // Must match the channel id passed to the builder constructor, "tienda_channel".
            notificationBuilder.F = "tienda_channel"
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
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP

        // A survey launch needs both the command and a non-empty JSON URL; otherwise the deep-link
        // URL is used instead, never both.
        if ("open-survey" == command && jsonUrl != null && jsonUrl.isNotEmpty()) {
            intent.putExtra("LAUNCH_SURVEY", jsonUrl)
        } else if (url != null) {
            Oo2.a.d("Setting url: %s", url)
            intent.data = Uri.parse(url)
        }

        // This flag is independent of the survey or URL branch above, so it can combine with a
        // deep link.
        if ("open-reserve-next-week-slot-modal" == command) {
            intent.putExtra("LAUNCH_SLOT_RESERVATION_BOTTOM_SHEET", true)
        }

        if (!openSuccessUrl.isNullOrEmpty()) {
            intent.putExtra("PUSH_OPENED_URL", openSuccessUrl)
        }

        if (!title.isNullOrEmpty()) {
            intent.putExtra("TITLE_PUSH", title)
        }

        // The request code is fixed, and with FLAG_UPDATE_CURRENT a newer notification replaces
        // the extras of an older pending intent that is still shown.
        val pendingIntent =
            PendingIntent.getActivity(
                this,
                MESSAGING_REQUEST_CODE,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )

        val icon = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_round)

        val notificationBuilder =
            ho1(
                this,
                "tienda_channel",
            )
        notificationBuilder.e(icon)
        // small icon, title, text, style, auto-cancel flag and content intent
        notificationBuilder.M.icon = R.drawable.ic_logo_notification
        notificationBuilder.e = ho1.b(title ?: "")
        notificationBuilder.f = ho1.b(message ?: "")
        notificationBuilder.g(ao1())
        notificationBuilder.d(16, true)
        notificationBuilder.g = pendingIntent

        setLargeImage(attachmentUrl, notificationBuilder)

        if (sound) {
            notificationBuilder.f(
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
            )
        }

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The channel is created before notify so the id set on the builder exists on Android O
        // and later; creating an existing channel again is harmless.
        createNotificationChannel(notificationManager, notificationBuilder)

        // Each call takes a fresh id from the counter, so notifications stack instead of replacing
        // one another; the counter restarts at 1 with the process.
        notificationManager.notify(id, notificationBuilder.a())
    }

    /**
     * Image loading failures are logged and swallowed so the notification is still shown without
     * the picture.
     */
    private fun setLargeImage(imageUrl: String?, notificationBuilder: ho1) {
        imageUrl?.let {
            if (imageUrl.isNotEmpty()) {
                try {
                    val bitmap = imageLoader.getBitmap(imageUrl)
                    // A null bitmap leaves the style's picture null rather than skipping the
                    // style.
                    val icon: IconCompat? = bitmap?.let {
                        IconCompat(IconCompat.TYPE_BITMAP).apply { b = it }
                    }

                    val style = Zn1()
                    style.e = icon

                    // This field is only set on Android 12 and later, matching the API level where
                    // the platform supports it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                        style.h = true

                    notificationBuilder.g(style)
                } catch (e: Exception) {
                    Oo2.a.e(e, "Could not load large image:%s", imageUrl)
                }
            }
        }
    }

    companion object {
        private val ATOMIC_INTEGER = AtomicInteger(0)

        val id: Int
            get() = ATOMIC_INTEGER.incrementAndGet()
    }
}
