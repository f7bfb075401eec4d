/*
 * Runs the recurring-delivery flow end to end against the stub shop. openIntro seeds one address,
 * grants the notification permission, starts the app, logs in and opens the shop's
 * regular-deliveries link. The shop's state is read only under synchronized(shop.state), the lock
 * the shop also holds while answering, so reads see whole updates and holding the lock keeps the
 * shop silent. home settles until the card's text shows, and menu finds the card's button by its
 * position beside the pill.
 */
package no.norsatix.tienda.feature

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.R
import no.norsatix.tienda.app.MainActivity
import no.norsatix.tienda.stubserver.Address
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** Kari, with one address, logged in on the started app, which the shop's regular-deliveries link has opened on the intro. */
private fun openIntro(run: AppRun): MainActivity {
    val shop = run.app.shop
    // The seeded address takes id 1 and nextAddress is set past it, both under the shop's lock.
    synchronized(shop.state) { shop.state.addresses[1] = Address(1, "Storgata 1", "0155", "Oslo"); shop.state.nextAddress = 2 }
    shadowOf(run.app).grantPermissions("android.permission.POST_NOTIFICATIONS") // no permission prompt over home
    val activity = run.start()
    run.settle(activity)
    // Logging in comes before the link, so the link opens for a logged-in user.
    logIn(run)
    open(activity, "${shop.base}/recurring-deliveries")
    assertEquals(run.app.getString(R.string.analytics_screen_regular_deliveries_intro), run.settle(activity))
    return activity
}

/**
 * The shop's regular-deliveries link opens the intro; "Set up" opens the form with Kari's address, the delivery
 * time picked on the slot picker comes back to the form, and "Confirm" stores the recurring delivery and shows its summary.
 * Home then shows its card, whose menu changes it (the form opened on the stored delivery) and cancels it (a sheet).
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class RecurringDeliveryTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun aRecurringDeliveryIsSetUpChangedAndCancelled() {
        val shop = run.app.shop
        val activity = openIntro(run)
        click(activity, "Set up")
        assertEquals(run.app.getString(R.string.analytics_screen_regular_deliveries_setup_main), run.settle(activity))
        // The slot card's Select opens the picker. After a day and a slot are picked, the picker's
        // own Select returns them to the form.
        click(activity, "Select")
        run.settle(activity)
        click(activity, "Tuesday"); run.settle(activity)
        click(activity, "17:00-19:00"); run.settle(activity)
        click(activity, "Select")
        run.settle(activity)
        assertTrue(texts(activity).toString(), "Tuesday 17:00-19:00" in texts(activity) && "How often" in texts(activity))
        click(activity, "Confirm")
        run.settle(activity)

        // Tuesday, the 17-19 template, Storgata 1, every week
        assertEquals(listOf(2, 2, 1, 1), synchronized(shop.state) { shop.state.recurring?.toList() })
        assertTrue(texts(activity).toString(), listOf("Summary", "Tuesday", "17:00-19:00", "Storgata 1, 0155 Oslo").all { it in texts(activity) })

        // closed, home shows its card; the card menu's "Change delivery" opens the form on it, a new time is stored
        click(activity, "Close")
        home(activity) { "Tuesday 17:00-19:00, every week" in it }
        menu(activity)
        run.settle(activity)
        // Menu entries are tapped through orderTap, as on the order screens, not through click,
        // which searches only the activity's own view tree.
        orderTap("Change delivery")
        assertEquals(run.app.getString(R.string.analytics_screen_regular_deliveries_setup_main), run.settle(activity))
        assertTrue(texts(activity).toString(), "Tuesday 17:00-19:00" in texts(activity))
        // With a time already stored, the slot card offers Change instead of Select.
        click(activity, "Change")
        run.settle(activity)
        click(activity, "Wednesday"); run.settle(activity)
        click(activity, "08:00-10:00"); run.settle(activity)
        click(activity, "Select")
        run.settle(activity)
        click(activity, "Confirm")
        run.settle(activity)
        // Wednesday is 3 where Tuesday was 2, and the 08:00-10:00 template is 1 where 17:00-19:00
        // was 2; address and frequency stay 1.
        assertEquals(listOf(3, 1, 1, 1), synchronized(shop.state) { shop.state.recurring?.toList() })
        click(activity, "Close")
        home(activity) { "Wednesday 08:00-10:00, every week" in it }

        // the menu's "Cancel reservation", confirmed on its sheet, ends it and the sheet closes
        menu(activity)
        run.settle(activity)
        orderTap("Cancel reservation")
        run.settle(activity)
        // The sheet's texts are read with orderWindowTexts, just as the menu's entries were tapped
        // with orderTap.
        assertTrue("Cancel regular deliveries?" in orderWindowTexts())
        orderTap("Cancel deliveries")
        run.settle(activity)
        // Cancelling sets the shop's recurring delivery to null.
        assertNull(synchronized(shop.state) { shop.state.recurring })
        assertTrue(orderWindowTexts().toString(), "Cancel regular deliveries?" !in orderWindowTexts())
    }

    /** Lets home reload (the flow's end asks it to) until its texts [show] what is asked. */
    private fun home(activity: MainActivity, show: (List<String>) -> Boolean) {
        // Settles at most 5 times, and only while show fails. The final assertion then reports the
        // texts if the card never appeared.
        repeat(5) { if (!show(texts(activity))) run.settle(activity) }
        assertTrue(texts(activity).toString(), show(texts(activity)))
    }

    /** Opens the menu of the recurring delivery's card: the button beside its "Regular delivery" pill. */
    private fun menu(activity: MainActivity) {
        val pill = nodes(activity).first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Regular delivery" } }.boundsInRoot
        // Takes the first clickable that lies right of the pill and overlaps it vertically. With
        // the pill at top 100, bottom 140 and right 200, a button at left 210, top 110, bottom 130
        // qualifies. first throws if none does.
        nodes(activity).first { SemanticsActions.OnClick in it.config && it.boundsInRoot.left > pill.right && it.boundsInRoot.top < pill.bottom && it.boundsInRoot.bottom > pill.top }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }
}

/**
 * The regular-delivery form while its delivery times load: a tap on the slot card's "Select" then opens nothing, and "Select" still opens
 * the slot picker once they have come. (its own class: a second app start in one JVM finds the first start's Koin)
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class RecurringSlotSelectTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun selectOpensThePickerAfterATapWhileTimesLoad() {
        val shop = run.app.shop
        val activity = openIntro(run)
        // while the test holds the shop's state the shop answers nothing: the form shows, its delivery times loading
        synchronized(shop.state) {
            click(activity, "Set up")
            // frames, not settle, advances the screen inside the lock, so the Select tap lands
            // while the times are still loading.
            frames(activity)
            click(activity, "Select")
            frames(activity)
        }
        // Leaving the block lets the shop answer. The form is still shown, so the earlier tap
        // opened nothing.
        assertEquals(run.app.getString(R.string.analytics_screen_regular_deliveries_setup_main), run.settle(activity))
        click(activity, "Select")
        run.settle(activity)
        assertTrue("the picker's days show: ${texts(activity)}", "Tuesday" in texts(activity))
    }
}
