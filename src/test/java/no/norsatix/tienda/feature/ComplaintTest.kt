package no.norsatix.tienda.feature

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
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** J35: "Report a problem" on a placed order: pick the product, its reason and quantity, the refund option; the shop gets the report. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class ComplaintTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    private fun openDropdown(i: Int) =
        orderWindowNodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.DropdownList }[i].config[SemanticsActions.OnClick].action!!.invoke()

    @Test fun aComplaintReachesTheShop() {
        val activity = openPlacedOrder(run)
        run.settle(activity)
        orderTap("Options")
        run.settle(activity)
        orderTap("Report a problem")
        assertEquals(run.app.getString(R.string.analytics_screen_order_complaint_items), run.settle(activity))
        orderTap("Sourdough bread")
        run.settle(activity)
        orderTap("Continue")

        assertEquals(run.app.getString(R.string.analytics_screen_order_complaint_reasons), run.settle(activity))
        openDropdown(0)
        run.settle(activity)
        assertTrue(orderWindowTexts().toString(), listOf("Damaged", "Missing", "Poor quality").all { it in orderWindowTexts() })
        orderTap("Missing")
        run.settle(activity)
        openDropdown(1)
        run.settle(activity)
        orderTap("1")
        run.settle(activity)
        orderTap("Continue")

        assertEquals(run.app.getString(R.string.analytics_screen_order_complaint_success), run.settle(activity))
        orderTap("Money back")
        run.settle(activity)
        orderTap("Send report")
        run.settle(activity)
        // order 100001: refund to the payment, 1 x product 301, reason 2 ("Missing")
        assertEquals(listOf("100001 RefundPayment 301 x1 reason 2"), run.app.shop.state.complaints)
    }
}
