/*
 * Turns a push message's data map into a system notification, but only when the visibility
 * observer first reports BACKGROUND. For a deliver-message push it raises the stored unread count,
 * parses the payload JSON with Moshi, and derives a conversation ID and body text for each payload
 * subtype. It then posts a notification whose tap opens an activity carrying that conversation ID.
 * A payload that fails to parse is logged and produces no notification, response payloads end
 * quietly, and other push types are only logged.
 */
package com.belretec.messenger.support

import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.belretec.messenger.network.entity.event.WsEventDto
import kotlinx.coroutines.flow.first

/**
 * Shows a notification for a delivered message while the app is in the background.
 */
class NewMessageHandler(
    private val dependencies: MessengerNotificationDependencies,
    private val messageData: Map<String, String>,
) {
    suspend fun handle() {
        val messengerVisibilityObserver = dependencies.messengerVisibilityObserver
        val result =
            (messengerVisibilityObserver as ForegroundObserver).state.first()
        if (result == AppVisibility.BACKGROUND) {
            val type = messageData["type"]
            if (type == "deliver-message") {
                val unreadCounter = dependencies.unreadMessagesCounterStorage as UnreadCounterPreferences
                // The count rises before parsing, so it grows even when nothing is shown later.
                // For example, a stored 3 becomes 4, and an absent key counts as 0 and becomes 1.
                unreadCounter.setCount(unreadCounter.preferences.getInt("amount_of_unread_messages", 0) + 1)
                val notificationManager = dependencies.notificationManager as NotificationHelper

                val jsonAdapter =
                    notificationManager.moshi.adapter<WsEventDto.DeliverMessage.Payload>(
                        WsEventDto.DeliverMessage.Payload::class.java,
                        emptySet(),
                        null as String?,
                    )

                // Stays null if parsing fails, which skips the whole notification block below.
                var parsePayload: WsEventDto.DeliverMessage.Payload? = null
                try {
                    val payloadJson = messageData["payload"]
                    // A missing payload entry is handed to the adapter as an empty string; whether
                    // that throws or yields null, parsePayload stays null and no notification is
                    // shown.
                    parsePayload = jsonAdapter.fromJson(payloadJson ?: "") as WsEventDto.DeliverMessage.Payload?
                } catch (e: Exception) {
                    Logger.log(
                        2,
                        "Unable to parse push notification payload",
                        null as String?,
                        e,
                    )
                }

                if (parsePayload != null) {
                    val payload =
                        parsePayload
                    // Each branch that continues assigns both values exactly once; branches that
                    // return or throw leave them unset.
                    val conversationId: String
                    val notificationContent: String
                    if (payload is WsEventDto.DeliverMessage.Payload.Text) {
                        val messageContent = payload.content
                        notificationContent =
                            if (messageContent.contentType == "text/html") {
                                // HTML bodies are flattened to plain text in compact mode, so
                                // markup tags do not appear in the notification.
                                HtmlCompat.fromHtml(messageContent.text, HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
                            } else {
                                messageContent.text
                            }
                        conversationId = payload.conversationId
                    } else if (payload is WsEventDto.DeliverMessage.Payload.Attachment) {
                        val contentType = payload.content.contentType
                        // Compares the MIME type against each AttachmentType while ignoring case.
                        // It takes the first match in declaration order and falls back to UNKNOWN
                        // when none match.
                        val resolvedType = AttachmentType.values().firstOrNull({ attachmentType -> attachmentType.mimeType.equals(
                            contentType,
                            ignoreCase = true
                        ) } ) ?: AttachmentType.UNKNOWN

                        // The text is chosen by ordinal rather than by constant, so reordering or
                        // inserting AttachmentType values changes which text each type gets.
                        // Ordinals 0 through 5 share one string, 6 and 7 each have their own, and
                        // any other ordinal uses the fallback string.
                        notificationContent = when (resolvedType.ordinal) {
                            0, 1, 2, 3, 4, 5 -> notificationManager.context.getString(2131886650)

                            6 -> notificationManager.context.getString(
                                2131886652)

                            7 -> notificationManager.context.getString(
                                2131886645)

                            else -> notificationManager.context.getString(2131886649)
                        }

                        conversationId =
                            payload.conversationId
                    } else if (payload is WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest) {
                        notificationContent = payload.content.ratingQuestion
                        conversationId =
                            payload.conversationId
                    } else if (payload is WsEventDto.DeliverMessage.Payload.ContactFormRequest) {
                        notificationContent = notificationManager.context.getString(2131886663)
                        conversationId =
                            payload.conversationId
                    } else if (payload is WsEventDto.DeliverMessage.Payload.ChatMenuRequest) {
                        // Uses the menu title when present, otherwise the menu message.
                        notificationContent = payload.content.title ?: payload.content.message
                        conversationId =
                            payload.conversationId
                    } else if (payload is WsEventDto.DeliverMessage.Payload.ChatInputRequest) {
                        notificationContent = payload.content.message
                        conversationId =
                            payload.conversationId
                    } else if (payload is WsEventDto.DeliverMessage.Payload.FormRequest) {
                        val formLabels =
                            payload.content.labels
                        // Uses the form's "title" label when labels exist and contain it,
                        // otherwise a fixed resource string.
                        notificationContent =
                            formLabels?.get("title") ?: notificationManager.context.getString(2131886699)
                        conversationId = payload.conversationId
                    } else if (payload is WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse || payload is WsEventDto.DeliverMessage.Payload.ContactFormResponse || payload is WsEventDto.DeliverMessage.Payload.FormResponse || payload is WsEventDto.DeliverMessage.Payload.ChatMenuResponse || payload is WsEventDto.DeliverMessage.Payload.ChatInputResponse) {
                        // Response payloads end the handler without a notification, even though
                        // the unread count was already raised.
                        return
                    } else {
                        // Any payload subtype not listed above throws here, so adding a subtype
                        // needs its own branch.
                        throw NoWhenBranchMatchedException()
                    }
                    // Millisecond time truncated to Int serves as both the PendingIntent request
                    // code and the notification ID. Messages arriving in different milliseconds
                    // therefore get separate notifications instead of replacing one another.
                    val nextInt = System.currentTimeMillis().toInt()
                    val intent =
                        Intent(
                            notificationManager.context,
                            notificationManager.channelLazy.value as Class<*>,
                        )
                    // The opened activity receives the conversation ID under this key.
                    intent.putExtra("conversationId", conversationId)
                    // FLAG_UPDATE_CURRENT refreshes the extras if a pending intent with the same
                    // request code already exists; FLAG_IMMUTABLE keeps receivers from altering
                    // the intent.
                    val pendingIntent =
                        PendingIntent.getActivity(
                            notificationManager.context,
                            nextInt,
                            intent,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                        )
                    val channelId = NotificationChannels.PUSH_NOTIFICATION_CHANNEL_ID
                    val iconDrawable =
                        NotificationCompat.Builder(notificationManager.context, channelId)
                    iconDrawable.setContentTitle(
                            notificationManager.context.getString(2131886761),
                        )
                    iconDrawable.setContentText(notificationContent)
                    iconDrawable.setContentIntent(pendingIntent)
                    iconDrawable.setAutoCancel(true)
                    // All new-message notifications share one group key, so the system can bundle
                    // them together.
                    iconDrawable.setGroup("dixaMessengerNewMessageGroup")
                    iconDrawable.setSmallIcon(notificationManager.iconRes)
                    iconDrawable.setSound(RingtoneManager.getDefaultUri(2))
                    val build = iconDrawable.build()
                    // 0 is the granted result. Without the permission, the built notification is
                    // dropped silently, although the unread count was already raised.
                    if (ContextCompat.checkSelfPermission(notificationManager.context, "android.permission.POST_NOTIFICATIONS") == 0) {
                        // NotificationManagerCompat queues side-channel notifications itself.
                        NotificationManagerCompat.from(notificationManager.context).notify(null as String?, nextInt, build)
                    }
                }
            } else {
                // Any other type, including a missing one, is only logged, and the unread count is
                // left unchanged.
                Logger.log(
                    6,
                    "Push notification with unsupported type received: $type",
                    null as String?,
                    null as Exception?,
                )
            }
        }
    }
}
