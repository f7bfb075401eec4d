/*
 * Walks one user through the notification prompt over three app starts with AppRun. The first
 * start is for logging in, the second must show the prompt, and the third comes after the
 * permission has been revoked. In the middle, the test clicks the prompt's button and reads the
 * permission request Robolectric recorded. It then grants the permission through the application
 * shadow and feeds the result back into the activity, as the system would. The stored flag read
 * from SharedPreferenceHelper in Koin is what must keep the prompt away on the third start.
 */
package no.norsatix.tienda.app

import android.content.pm.PackageManager
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper
import no.norsatix.tienda.feature.click
import no.norsatix.tienda.feature.logIn
import no.norsatix.tienda.feature.texts
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/**
 * A logged-in user without the notification permission gets the prompt over home; "Open settings" asks the system
 * for POST_NOTIFICATIONS, the granted prompt closes, and the stored "shown" flag keeps it away after a restart even
 * when notifications are switched off again.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class NotificationPermissionTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun thePromptAsksForThePermissionOnce() {
        // The four texts of the prompt, which must all be on screen together.
        val prompt = listOf("Notifications", "Choose which notifications you get.", "Open settings", "Close")
        val permission = "android.permission.POST_NOTIFICATIONS"
        // Kari logged in earlier, then opens the app
        val first = run.start()
        run.settle(first)
        logIn(run)
        // Finishing the first activity makes the next start a fresh launch with the user already
        // logged in.
        first.finish()
        val activity = run.start()
        run.settle(activity)
        // The prompt is expected on the second start, not the first, because only then is the user
        // logged in.
        assertTrue(texts(activity).toString(), texts(activity).containsAll(prompt))

        click(activity, "Open settings")
        run.settle(activity)
        // lastRequestedPermission holds the permissions and request code of the activity's latest
        // permission request.
        val asked = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(permission), asked.requestedPermissions)
        // the system grants it and answers the request
        shadowOf(run.app).grantPermissions(permission)
        // Granting in the shadow alone does not reach the activity; it learns the outcome only
        // from this callback with the same request code.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        run.settle(activity)
        assertFalse(texts(activity).toString(), "Open settings" in texts(activity))
        // This persisted flag, not the permission itself, is what must keep the prompt away below,
        // since the permission is denied again.
        assertTrue(getKoin().get<SharedPreferenceHelper>().isNotificationPermissionShown)

        // notifications switched off later, the app started again: the prompt was shown once, it stays away
        shadowOf(run.app).denyPermissions(permission)
        activity.finish()
        val again = run.start()
        run.settle(again)
        assertFalse(texts(again).toString(), "Open settings" in texts(again))
    }
}
