package com.belretec.messenger.support

import android.app.Activity
import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** A push for the SDK counts as unread and shows the SDK's notification while the app is in the background. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PushNewMessageTest {
    private val app = RuntimeEnvironment.getApplication()
    private val koin = koinApplication {
        androidContext(app)
        allowOverride(true)
        modules(
            AnalyticsModule.defaultScope, StorageModule.instance, NetworkModule.instance, ChatModule.instance,
            // the SDK's home activity belongs to its screens; any activity will do as the target here
            module { single(named("notificationTargetActivity")) { Activity::class.java.name } },
        )
    }.koin
    private val unread get() = koin.get<UnreadMessagesRepository>().getUnreadCount()
    private val before = unread
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun push(type: String, payload: String) = runBlocking {
        NewMessageHandler(koin.get(), mapOf("type" to type, "payload" to payload)).handle()
    }

    private fun text(text: String) =
        """{"type":"Text","message_id":"m1","conversation_id":"c1","content":{"title":null,"text":"$text","contentType":"text/plain"},"timestamp":null}"""

    @Test
    fun deliveredMessageCountsAndNotifies() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        push("deliver-message", text("Hello there"))
        push("deliver-message", text("Anyone?"))

        assertEquals(before + 2, unread)
        assertEquals(setOf("Hello there", "Anyone?"), notifications.map { it.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString() }.toSet())
    }

    @Test
    fun foregroundAndOtherTypesCountNothing() {
        (koin.get<LifecycleBinder>() as ForegroundObserver).state.value = AppVisibility.FOREGROUND
        push("deliver-message", text("Seen in the app"))
        (koin.get<LifecycleBinder>() as ForegroundObserver).state.value = AppVisibility.BACKGROUND
        push("typing", "{}")

        assertEquals(before, unread)
    }

    @Test
    fun responsesAndUnreadablePayloadsCountWithoutNotification() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        push("deliver-message", """{"type":"ChatMenuResponse","message_id":"m2","conversation_id":"c1","content":{"reply_to_message_id":"m1","chosen_option_id":"o1"},"timestamp":null}""")
        push("deliver-message", "not json")

        assertEquals(before + 2, unread)
        assertEquals(0, notifications.size)
    }
}
