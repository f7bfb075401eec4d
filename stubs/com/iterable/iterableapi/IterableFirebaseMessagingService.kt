// Stand-in for Iterable's com.iterable.iterableapi.IterableFirebaseMessagingService (the SDK is not
// served here). The app calls it by its shrunk member names: c(context, message) is
// handleMessageReceived and d() is handleTokenRefresh. It works without Iterable's server: a push
// carrying Iterable's "itbl" payload is claimed and shown as a notification whose tap (and whose
// openApp action buttons) opens the app's launcher activity with the action's URL as the intent
// data, so the deep link reaches the app's own deep-link handling; a silent ("ghost") push is
// claimed and dropped, as there are no in-app messages to sync. The token refresh fetches the
// Firebase token and keeps it as the device token the SDK would register.
package com.iterable.iterableapi

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONException
import org.json.JSONObject

open class IterableFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        c(this, remoteMessage)
    }

    override fun onNewToken(token: String) {
        d()
    }

    companion object {
        private const val TAG = "IterableFirebaseMessagingService"
        private const val CHANNEL_ID = "iterable channel"

        /** The Firebase token last fetched by d(); null until a fetch succeeds. */
        @Volatile
        var deviceToken: String? = null
            private set

        /**
         * Handles a push if it is Iterable's (its data carries "itbl"); returns false for any other
         * message so the caller can pass it on.
         */
        @JvmStatic
        fun c(context: Context, remoteMessage: RemoteMessage): Boolean {
            val data = remoteMessage.data
            if (data.isEmpty() || !data.containsKey("itbl")) {
                return false
            }
            val payload = try {
                JSONObject(data["itbl"] ?: "")
            } catch (e: JSONException) {
                JSONObject()
            }
            if (payload.optBoolean("isGhostPush", false)) {
                Log.d(TAG, "ghost push received: " + payload.optString("notificationType"))
                return true
            }
            val body = data["body"]
            if (body.isNullOrEmpty()) {
                return true
            }
            showNotification(context, data, payload, body)
            return true
        }

        /** Fetches the current Firebase token and keeps it as the device token. */
        @JvmStatic
        fun d() {
            try {
                FirebaseMessaging.getInstance().token
                    .addOnSuccessListener { token -> deviceToken = token }
                    .addOnFailureListener { e -> Log.e(TAG, "token refresh failed", e) }
            } catch (e: IllegalStateException) {
                // Firebase is not initialised in this process.
                Log.e(TAG, "token refresh failed", e)
            }
        }

        private fun showNotification(context: Context, data: Map<String, String>, payload: JSONObject, body: String) {
            val manager = NotificationManagerCompat.from(context)
            manager.createNotificationChannel(
                NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                    .setName("Notifications")
                    .build(),
            )
            val title = data["title"] ?: context.applicationInfo.loadLabel(context.packageManager).toString()
            // Each message gets its own id, so a newer push does not replace an older one.
            val notificationId = payload.optString("messageId", System.currentTimeMillis().toString()).hashCode()
            val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.applicationInfo.icon)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .setContentIntent(openAppIntent(context, payload.optJSONObject("defaultAction"), notificationId))
            val buttons = payload.optJSONArray("actionButtons")
            if (buttons != null) {
                for (i in 0 until buttons.length()) {
                    val button = buttons.optJSONObject(i) ?: continue
                    // Buttons that would act without opening the app need the SDK's server calls.
                    if (!button.optBoolean("openApp", true)) continue
                    // Every button here is a plain tap action; the real SDK can also build
                    // text-input buttons with a RemoteInput.
                    builder.addAction(
                        0,
                        button.optString("title"),
                        openAppIntent(context, button.optJSONObject("action"), notificationId + i + 1),
                    )
                }
            }
            try {
                manager.notify(notificationId, builder.build())
            } catch (e: SecurityException) {
                Log.e(TAG, "notification permission missing", e)
            }
        }

        /** Opens the launcher activity; an "openUrl" action's URL goes along as the intent data. */
        private fun openAppIntent(context: Context, action: JSONObject?, requestCode: Int): PendingIntent? {
            val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return null
            // Taps go straight to the launcher activity; the real SDK routes them through its own
            // trampoline activity or receiver, which also tracks the push open with Iterable.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            if (action != null && action.optString("type") == "openUrl") {
                val url = action.optString("data")
                if (url.isNotEmpty()) {
                    intent.data = Uri.parse(url)
                }
            }
            return PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        }
    }
}
