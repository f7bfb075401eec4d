/*
 * Opens the saved payment cards screen for a logged-in shopper by handing the shop's /payments/
 * link to an activity that is already running. It then checks what the screen shows and what
 * renaming does. openPayments builds the activity directly instead of through run.start, so it
 * keeps the controller for newIntent.
 */
package no.norsatix.tienda.feature

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.R
import no.norsatix.tienda.app.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/** A logged-in shopper's saved payment cards, from the shop's /payments/ link to the running app. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class PaymentCardsJobTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun theSavedCardsAreShown() {
        val activity = openPayments(run)
        // The first settle after the link returns the tracked screen name, which must be the
        // payments profile's.
        assertEquals(run.app.getString(R.string.analytics_screen_payments_profile), run.settle(activity))
        // the shop's two saved cards, the January 2024 one marked expired
        val shown = texts(activity)
        // Each card shows its name, masked number and expiry as separate texts, and the expired
        // card also carries the Expired label.
        assertTrue(shown.toString(), listOf("My Visa", "**** **** 4242", "12/29", "Work card", "**** **** 5454", "01/24", "Expired").all { it in shown })
    }
}

/** The payment cards' edit-name sheet: saving it without typing keeps the card's name. (its own class: a second app start in one JVM finds the first start's Koin) */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class PaymentCardRenameTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun savingTheEditSheetUntouchedKeepsTheName() {
        val activity = openPayments(run)
        // This settle only lets the card list load; unlike the other test, the screen name is not
        // checked.
        run.settle(activity)
        // My Visa's edit button (the first card's), then Save without typing
        nodes(activity).first { SemanticsActions.OnClick in it.config && "Edit card" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        run.settle(activity)
        click(activity, "Save")
        run.settle(activity)
        // cards is keyed by id, and id 1 is the card named My Visa. Saving without typing must
        // leave its stored name unchanged rather than blank.
        assertEquals("My Visa", run.app.shop.state.cards[1]!!.name)
        assertTrue(texts(activity).toString(), "My Visa" in texts(activity))
    }
}

/** The app started, the shopper logged in, then the shop's /payments/ link handed to it. */
private fun openPayments(run: AppRun): MainActivity {
    ShadowChoreographer.setPaused(true) // as run.start(), keeping the controller to hand it the link
    val app = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity = app.get()
    run.settle(activity)
    logIn(run)
    run.settle(activity)
    // the app is in front (single top): the link comes to the running activity
    app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(run.app.shop.base + "/payments/")))
    // Returns without settling, so the caller's first settle reports the screen the link opened.
    return activity
}
