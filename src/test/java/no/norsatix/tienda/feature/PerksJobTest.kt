/*
 * Seeds one coupon in the stub shop, logs in, and delivers the shop's benefits link by calling the
 * running activity's new-intent callback directly. It checks the perks screen's tracked name and
 * the coupon's text. It then claims a second coupon through the toolbar's sheet and checks that
 * the shop stored it and that the sheet closed.
 */
package no.norsatix.tienda.feature

import android.app.Instrumentation
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** The shop's perks link shows Kari's coupons, and a coupon claimed from the perks screen is recorded by the shop. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class PerksJobTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun perksShowCouponsAndACouponIsClaimed() {
        val state = run.app.shop.state
        state.coupons += "WELCOME50"
        val activity = run.start()
        run.settle(activity)
        logIn(run)
        // Instrumentation calls onNewIntent on the existing activity, so the link reaches it
        // without a controller from the activity's build.
        Instrumentation().callActivityOnNewIntent(activity, Intent(Intent.ACTION_VIEW, Uri.parse(run.app.shop.base + "/benefits/")))
        assertEquals(run.app.getString(R.string.analytics_screen_perks), run.settle(activity))
        assertTrue(texts(activity).toString(), "WELCOME50" in texts(activity) && "On your next order" in texts(activity))
        // the toolbar's claim icon opens the coupon sheet (a window of its own)
        orderTap("Coupon code")
        run.settle(activity)
        assertTrue(orderWindowTexts().toString(), "Claim a coupon" in orderWindowTexts())
        // The code is set in lowercase into the first editable field across all windows, which is
        // the sheet's. The shop's list is then checked for it in uppercase, so the claim path must
        // also change the code's case.
        orderWindowNodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("freedelivery"))
        run.settle(activity)
        orderTap("Claim")
        run.settle(activity)
        assertTrue(state.coupons.toString(), "FREEDELIVERY" in state.coupons)
        assertTrue(orderWindowTexts().toString(), "Claim a coupon" !in orderWindowTexts())
    }
}
