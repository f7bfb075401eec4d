/*
 * Starts MainActivity through Robolectric's ActivityController instead of run.start, so the
 * running activity can be handed new link intents. run.settle still drives it, since the
 * choreographer is paused the same way. After logIn, the referral link shows the page with an
 * invitation link built from the account's code, and handing the activity that link opens the
 * sign-up.
 */
package no.norsatix.tienda.feature

import android.content.Intent
import android.net.Uri
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.app.MainActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import no.norsatix.tienda.AppRunApplication

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** A logged-in shopper's referral page, opened from the shop's link, shows the invitation link with their code, which opens the sign-up. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class ReferralJobTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun theReferralPageShowsTheShoppersInvitationLink() {
        ShadowChoreographer.setPaused(true) // as run.start(), keeping the controller to hand it the link
        // setup takes the activity through create, start and resume.
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = app.get()
        run.settle(activity)
        logIn(run)
        run.settle(activity)
        // the app is in front (single top): the link comes to the running activity
        app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(run.app.shop.base + "/referrals/")))
        run.settle(activity)
        // the shop's referral link carries Kari's own code
        val code = run.app.shop.state.accounts.getValue("kari@example.com").hashedId.take(8).uppercase()
        assertTrue(texts(activity).toString(), "${run.app.shop.base}/r/$code" in texts(activity) && "Invite friends" in texts(activity))
        // the invitation link opens the referral sign-up
        app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("${run.app.shop.base}/r/$code")))
        run.settle(activity)
        assertTrue(texts(activity).toString(), "1/5" in texts(activity))
    }
}
