/*
 * Runs the whole app under Robolectric with AppRunApplication, logs in, opens the profile and
 * works through four account pages. Each page's effect is checked on the shop's account record or
 * on the package manager. Each page is entered with open() and left with back(), which settles the
 * activity before the next row is looked for.
 */
package no.norsatix.tienda.feature

import android.app.NotificationManager
import android.content.ComponentName
import android.content.pm.PackageManager
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.app.MainActivity
import no.norsatix.tienda.app.MainActivityVariant2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/**
 * The account pages a logged-in user opens from the profile's rows take effect: contact details, preferences and
 * reminders reach the shop, the app-icon picker switches the enabled launcher entry. (The language picker: no row,
 * link or screen of the app leads to it.)
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class AccountPagesJobTest {
    /**
     * Owns the running app and its shop, and is stopped after each test.
     */
    private val run = AppRun()

    @After fun stop() = run.stop()

    /** Opens the profile's [row]; these pages name no screen view, so the app just runs a while. */
    private fun open(activity: MainActivity, row: String) { scrollTo(row); click(activity, row); idle() }

    private fun back(activity: MainActivity) { activity.onBackPressedDispatcher.onBackPressed(); run.settle(activity) }

    @Test fun theAccountPagesTakeEffect() {
        val activity = run.start()
        run.settle(activity)
        logIn(run)
        run.settle(activity)
        click(activity, "Kari")
        run.settle(activity)
        // The shop's record for the logged-in user. Later checks read its fields directly, so each
        // save must reach the shop before its assertion.
        val kari = run.app.shop.state.accounts["kari@example.com"]!!

        open(activity, "Contact details")
        type(activity, 0, "Karin")
        scrollTo("Save")
        clickLast(activity, "Save")
        idle()
        // Typing into the first field and saving shows up as the record's first name.
        assertEquals("Karin", kari.firstName)
        back(activity)

        open(activity, "Preferences")
        click(activity, "Product substitutions")
        idle()
        assertEquals(true, kari.preferences["exempt_from_product_substitution"])
        back(activity)

        // Push off: Robolectric's notification manager can't look up the null group of the app's channels.
        shadowOf(run.app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        open(activity, "Reminders")
        orderTap("Remind me to order")
        idle()
        // Reminders are stored as strings, so the expected value is "true", while the preference
        // checked above is a Boolean.
        assertEquals("true", kari.reminders["order_reminder"])
        back(activity)

        open(activity, "App icon")
        click(activity, "Pride 2")
        val pm = run.app.packageManager
        // Picking "Pride 2" switches MainActivityVariant2's launcher component on and
        // MainActivity's off.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(ComponentName(run.app, MainActivityVariant2::class.java)))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(ComponentName(run.app, MainActivity::class.java)))
    }
}
