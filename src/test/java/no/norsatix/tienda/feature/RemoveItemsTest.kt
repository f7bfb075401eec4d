/*
 * Opens a placed order and goes through Change order to Remove products. It lowers a product from
 * 3 to 1 in its quantity selector, confirms, and then checks the stub shop's order. Taps and reads
 * go through the order-window helpers, and each step is settled before the next.
 */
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

/** From a placed order's "Change order" menu, 2 of 3 ordered units are removed; the shop's order keeps 1. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class RemoveItemsTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun removingProductsLowersTheOrder() {
        val activity = openPlacedOrder(run)
        run.settle(activity)
        orderTap("Change order")
        run.settle(activity)
        orderTap("Remove products")
        run.settle(activity)
        assertTrue(orderWindowTexts().toString(), orderShown("Sourdough bread"))

        // the product's quantity selector (3 ordered): keep 1, so 2 x 45 kr are removed
        val quantity = orderWindowNodes().first { it.config.getOrNull(SemanticsProperties.Role) == Role.DropdownList }
        // A zero width would mean the selector is not laid out; the message shows its size.
        assertTrue(quantity.size.toString(), quantity.size.width > 0)
        quantity.config[SemanticsActions.OnClick].action!!.invoke()
        run.settle(activity)
        // Picks quantity 1 from the opened list by its text.
        orderTap("1")
        run.settle(activity)
        assertTrue(orderWindowTexts().toString(), "90,00 kr" in orderWindowTexts())
        // The first Remove is the screen's button; the second, tapped once the confirmation
        // appears, confirms the removal.
        orderTap("Remove")
        run.settle(activity)
        assertTrue("Remove from order?" in orderWindowTexts())
        orderTap("Remove")

        // back on the order's detail, and the shop's order holds the one kept
        assertEquals(run.app.getString(R.string.analytics_screen_order_details), run.settle(activity))
        // Product 301 stays on the order with quantity 1, and no other line is left.
        assertEquals(listOf(301 to 1), run.app.shop.state.orders.single().lines.map { it.productId to it.quantity })
    }
}
