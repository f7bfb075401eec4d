/*
 * Walks the complaint flow in a placed order's sheet, from choosing the product to sending the
 * report, and asserts the one-line summary the stub shop records. Taps go through orderTap and
 * dropdowns through openDropdown, both over the order window's nodes. The photo is faked: the test
 * writes a small JPEG to the cache directory, takes the activity-for-result the app started, and
 * returns the file's URI as the picker's result. The settle after each screen change returns its
 * analytics screen, which pins each step.
 */
package no.norsatix.tienda.feature

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * "Report a problem" on a placed order: pick the product, its reason and quantity, a photo from the picker (the
 * reason asks for one), the refund option; the shop gets the report with the uploaded photo.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class ComplaintTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    /**
     * Dropdowns are found by their Role and indexed in tree order: 0 is the reason and 1 the
     * quantity. Too few dropdowns make the index throw.
     */
    private fun openDropdown(i: Int) =
        orderWindowNodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.DropdownList }[i].config[SemanticsActions.OnClick].action!!.invoke()

    @Test fun aComplaintReachesTheShop() {
        val activity = openPlacedOrder(run)
        run.settle(activity)
        orderTap("Options")
        run.settle(activity)
        orderTap("Report a problem")
        assertEquals(run.app.getString(R.string.analytics_screen_order_complaint_items), run.settle(activity))
        assertTrue(orderWindowTexts().toString(), orderShown("Sourdough bread"))
        orderTap("Sourdough bread")
        run.settle(activity)
        orderTap("Continue")

        assertEquals(run.app.getString(R.string.analytics_screen_order_complaint_reasons), run.settle(activity))
        openDropdown(0)
        run.settle(activity)
        assertTrue(orderWindowTexts().toString(), listOf("Damaged", "Missing", "Poor quality").all { it in orderWindowTexts() })
        orderTap("Damaged")
        run.settle(activity)
        openDropdown(1)
        run.settle(activity)
        // Picks quantity 1 from the list the second dropdown opened.
        orderTap("1")
        run.settle(activity)
        orderTap("Upload image")
        run.settle(activity)
        orderTap("View photo")
        run.settle(activity)
        val photo = File(run.app.cacheDir, "photo.jpg")
        // An 8x8 bitmap compressed at quality 90 gives a real JPEG file for the app to read and
        // upload.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The "View photo" tap started an activity for result. If none was started, this is null
        // and picker.intent throws.
        val picker = shadowOf(activity).nextStartedActivityForResult
        // Answering with the same intent routes the file's URI to the app's result callback, as a
        // picker would.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        run.settle(activity)
        orderTap("Continue")

        assertEquals(run.app.getString(R.string.analytics_screen_order_complaint_success), run.settle(activity))
        orderTap("Money back")
        run.settle(activity)
        orderTap("Send report")
        run.settle(activity)
        // order 100001: refund to the payment, 1 x product 301, reason 1 ("Damaged"), the uploaded photo
        assertEquals(listOf("100001 RefundPayment 301 x1 reason 1 photo img-1"), run.app.shop.state.complaints)
    }
}
