/*
 * Hands MessagingService data-only RemoteMessages built from Bundles. It checks the notifications
 * posted, through the NotificationManager shadow, and the intent each PendingIntent wraps. The
 * first test then starts MainActivity and logs in. It passes a tapped notification's intent to the
 * running activity with newIntent, which is the path a tap takes while the app is open. The second
 * test posts two pushes and checks that the first notification still carries its own title and
 * survey.
 */
package no.norsatix.tienda.app

import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.app.push.MessagingService
import org.junit.After
import no.norsatix.tienda.feature.logIn
import no.norsatix.tienda.feature.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * An app push (data message) posts the app's own notification on tienda_channel, opening MainActivity with the push
 * extras; the reserve-next-week push, tapped while the app runs, opens the slot reservation sheet.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class PushTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun appPushPostsItsNotification() {
        // The keys of a data message: title and body fill the notification, command chooses the
        // action, and the two URLs are passed on as extras.
        val data = Bundle().apply {
            putString("title", "Ny undersøkelse"); putString("body", "Si din mening")
            putString("command", "open-survey"); putString("json-url", "https://survey.example/s.json")
            putString("delivery-opened-url", "https://push.example/opened")
        }
        // A service created by Robolectric is called directly, as for an incoming data message.
        Robolectric.buildService(MessagingService::class.java).create().get().onMessageReceived(RemoteMessage(data))

        // single() fails unless exactly one notification was posted.
        val posted = shadowOf(run.app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("tienda_channel", posted.channelId)
        assertEquals("Ny undersøkelse", shadowOf(posted).contentTitle)
        // savedIntent is the Intent the PendingIntent wraps, which is what a tap would start.
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component?.className)
        // The push keys are renamed on the intent: json-url becomes LAUNCH_SURVEY,
        // delivery-opened-url becomes PUSH_OPENED_URL and title becomes TITLE_PUSH.
        assertEquals("https://survey.example/s.json", opens.getStringExtra("LAUNCH_SURVEY"))
        assertEquals("https://push.example/opened", opens.getStringExtra("PUSH_OPENED_URL"))
        assertEquals("Ny undersøkelse", opens.getStringExtra("TITLE_PUSH"))

        ShadowChoreographer.setPaused(true) // as run.start(), keeping the controller to hand the running app the tapped push
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Settle first, then log in, so the reservation push reaches a logged-in app.
        run.settle(app.get()); logIn(run)
        val slotPush = Bundle().apply { putString("title", "Neste uke"); putString("command", "open-reserve-next-week-slot-modal") }
        // A second service instance posts the reservation push beside the survey one.
        Robolectric.buildService(MessagingService::class.java).create().get().onMessageReceived(RemoteMessage(slotPush))
        val notifications = shadowOf(run.app.getSystemService(NotificationManager::class.java)).allNotifications
        // last() picks the reservation push, posted after the survey one; newIntent hands it to
        // the activity that is already running.
        app.newIntent(shadowOf(notifications.last().contentIntent).savedIntent); run.settle(app.get())
        assertTrue(texts(app.get()).toString(), "Reserve a delivery time" in texts(app.get()))
    }

    @Test fun anOlderNotificationKeepsItsOwnPush() {
        // Each call creates a new service, and only title, command and json-url are set.
        fun push(title: String, survey: String) = Robolectric.buildService(MessagingService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("title", title); putString("command", "open-survey"); putString("json-url", survey)
        }))
        push("A", "https://survey.example/a.json")
        push("B", "https://survey.example/b.json")

        // Finds notification A by its title among the two posted.
        val first = shadowOf(run.app.getSystemService(NotificationManager::class.java)).allNotifications.single { shadowOf(it).contentTitle.toString() == "A" }
        val opens = shadowOf(first.contentIntent).savedIntent
        assertEquals("A", opens.getStringExtra("TITLE_PUSH"))
        // Had B's PendingIntent replaced A's extras, these would read B and b.json.
        assertEquals("https://survey.example/a.json", opens.getStringExtra("LAUNCH_SURVEY"))
    }
}
