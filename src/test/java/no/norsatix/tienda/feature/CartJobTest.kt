/*
 * Exercises the cart end to end: buying from the home feed, the Cart tab's badge, the row buttons,
 * a coupon claim, the fee's info sheet, a sold-out product and emptying the cart. The private
 * helpers read the merged semantics tree of each Compose root in the activity's window. A row's
 * texts and its icons' descriptions therefore appear together on its clickable node. Steps find a
 * button by scanning forward from a row's label, so they rely on tree order. After each change,
 * the cart is read back from the stub shop with syncedCart, and the sold-out state is set directly
 * on the shop's state under its lock.
 */
package no.norsatix.tienda.feature

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.allViews
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.R
import no.norsatix.tienda.app.MainActivity
import no.norsatix.tienda.stubserver.Catalogue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** The shown Compose nodes (merged, as accessibility sees them) and their texts. */
private fun MainActivity.nodes(): List<SemanticsNode> =
    window.decorView.allViews.filterIsInstance<ViewRootForTest>().toList().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
/**
 * Text and ContentDescription are joined, so icon buttons such as "Add one more" can be matched by
 * their description like any label.
 */
private fun SemanticsNode.texts() = config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } +
    config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }
/**
 * Throws if the node has no OnClick action; callers only pick nodes that are clickable in the
 * merged tree.
 */
private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

/**
 * The home feed's buy buttons put products into the shop's cart (the Cart tab's badge counts them); on the cart tab
 * + adds one more, − takes a row out, a logged-in user's coupon code is claimed and lowers the total (the fee and coupon
 * show as summary lines), a sold-out product is marked and listed as unavailable at checkout, and the top bar's
 * empty-cart action clears the cart.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class CartJobTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun theBuyButtonOnHomeFillsTheCart() {
        val activity = run.start()
        assertEquals("home", run.settle(activity))
        logIn(run)
        run.settle(activity)
        // the buy buttons that follow the Bananas row (product 101) and the row after it
        val home = activity.nodes()
        // Scanning starts at the Bananas row, so the first two "Add one more" buttons are its own
        // and the next row's.
        val buys = home.drop(home.indexOfFirst { "Bananas" in it.texts() }).filter { "Add one more" in it.texts() }
        buys[0].click()
        buys[1].click()
        run.settle(activity)
        val cart = syncedCart(run)
        // Bananas has quantity 1. The other product is whichever key remains once 101 is removed;
        // single() fails unless the cart holds exactly two products.
        assertEquals(cart.toString(), 1, cart[101])
        val other = Catalogue.product((cart.keys - 101).single())!!.name

        // The Role check picks the bottom bar's tab over any other node reading "Cart"; the
        // badge's count shows among the tab's merged texts.
        val cartTab = activity.nodes().first { SemanticsProperties.Role in it.config && "Cart" in it.texts() }
        assertTrue(cartTab.texts().toString(), "2" in cartTab.texts())
        cartTab.click()
        assertEquals(run.app.getString(R.string.analytics_screen_cart), run.settle(activity))
        run.screenshot(activity, "cart-tab")
        assertTrue(activity.nodes().any { n -> n.texts().any { it.startsWith("Bananas") } })

        // + on the Bananas row, − on the other row takes it out
        fun tap(row: String, button: String) { val ns = activity.nodes(); ns.drop(ns.indexOfFirst { n -> n.texts().any { it.startsWith(row) } }).first { button in it.texts() }.click(); run.settle(activity) }
        tap("Bananas", "Add one more")
        tap(other, "Remove one")
        // One − removed the other row completely because its quantity was 1, and one + took
        // Bananas from 1 to 2.
        assertEquals(mapOf(101 to 2), syncedCart(run))
        run.settle(activity)
        assertTrue(activity.nodes().none { n -> n.texts().any { it.startsWith(other) } })

        // the coupon row opens the coupon sheet; WELCOME50 is claimed at the shop and shows in the checkout total
        scrollTo("Add a coupon code")
        click(activity, "Add a coupon code")
        run.settle(activity)
        assertTrue(orderWindowTexts().toString(), "Claim a coupon" in orderWindowTexts())
        // The first node in the order window that accepts SetText is the coupon field; the code is
        // typed through that action.
        orderWindowNodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("WELCOME50"))
        run.settle(activity)
        orderTap("Claim")
        run.settle(activity)
        assertEquals(listOf("WELCOME50"), run.app.shop.state.coupons.toList())
        // 2 × 24,90 kr + 69 kr delivery − 50 kr; the coupon row names the claimed coupon
        assertTrue(texts(activity).toString(), listOf("68,80 kr", "Delivery", "69,00 kr", "Coupon", "50 kr off your first order").all { it in texts(activity) })
        // the fee's info tells what it is for
        orderTap("Information")
        run.settle(activity)
        assertTrue(orderWindowTexts().toString(), orderWindowTexts().any { it.startsWith("Delivery is free on orders of 1000") })
        // Back closes the info sheet so the next steps act on the cart itself.
        activity.onBackPressedDispatcher.onBackPressed()
        run.settle(activity)

        // the bananas sell out: the cart the shop sends next marks them, and checkout lists them as unavailable
        synchronized(run.app.shop.state) { run.app.shop.state.soldOut += 101 }
        tap("Bananas", "Add one more")
        syncedCart(run)
        // A negative step scrolls back up the list to the notice.
        scrollTo("Some products are unavailable", -400f)
        assertTrue(texts(activity).toString(), "Some products are unavailable" in texts(activity))
        click(activity, "Go to checkout")
        run.settle(activity)
        assertTrue(texts(activity).toString(), "These products are not available at the chosen delivery time." in texts(activity) && "Bananas" in texts(activity))
        click(activity, "Back to cart")
        run.settle(activity)

        // the top bar's empty-cart action, confirmed in its dialog, clears the shop's cart
        orderTap("Empty cart")
        run.settle(activity)
        // The confirmation dialog's button has the same label, so the second tap confirms what the
        // first one opened.
        orderTap("Empty cart")
        run.settle(activity)
        assertEquals(emptyMap<Int, Int>(), syncedCart(run))
        assertTrue("Your cart is empty" in texts(activity))
    }
}
