/*
 * Covers a placed order's detail screen end to end, and also tests its mapping and retry logic on
 * their own. The window helpers read every attached window through WindowManagerGlobal, so bottom
 * sheets and dialogs are searched together with the activity. orderTap climbs from a matching text
 * or description to the clickable that contains it. The first test seeds an order in the stub shop
 * and works through the screen; the other two take their dependencies from the Koin graph.
 */
package no.norsatix.tienda.feature

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.orders.DeliveryDto
import no.norsatix.tienda.api.model.orders.ExtraItem
import no.norsatix.tienda.api.model.orders.ExtraItemGroup
import no.norsatix.tienda.api.model.orders.GroupBy
import no.norsatix.tienda.api.model.orders.ItemsDto
import no.norsatix.tienda.api.model.orders.LongDescription
import no.norsatix.tienda.api.model.orders.OrderDetailsAlertBannerDto
import no.norsatix.tienda.api.model.orders.OrderDetailsDto
import no.norsatix.tienda.api.model.orders.OrderStatusDto
import no.norsatix.tienda.api.model.orders.SummaryDto
import no.norsatix.tienda.app.MainActivity
import no.norsatix.tienda.data.mapper.mapToOrderDetailsUi
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.repository.orders.OrdersRepository
import no.norsatix.tienda.feature.orderDetails.OrderDetailsUseCase
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsUIItems
import no.norsatix.tienda.stubserver.placeOrder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import java.io.IOException

/** The shown compose nodes of every window (sheets and dialogs have windows of their own). */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
internal fun orderWindowNodes(): List<SemanticsNode> {
    // Collects every compose root in the view tree, depth first, since a window may nest its
    // compose view inside ordinary view groups.
    fun roots(v: View): List<RootForTest> = listOfNotNull(v as? RootForTest) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
    // Flattens a semantics tree with each parent listed before its children, so last picks the
    // deepest or latest-listed match.
    fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
    @Suppress("UNCHECKED_CAST")
    val views = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }.get(WindowManagerGlobal.getInstance()) as List<View>
    // Each root is measured and laid out before its tree is read, so the semantics reflect the
    // latest composition.
    return views.toList().flatMap(::roots).flatMap { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) }
}

/**
 * Every text of every shown node across all windows, in tree order, with duplicates kept.
 */
internal fun orderWindowTexts() = orderWindowNodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/** Whether a node with [text] shows with a width (a row's texts measure 0 wide when a cell before them takes the row). */
internal fun orderShown(text: String) = orderWindowNodes().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && n.size.width > 0 }

/** Taps the last shown node (any window) with text or description [what], or the clickable it is part of. */
internal fun orderTap(what: String) {
    // A node matches by its text or by its content description, so icon buttons without text can
    // be tapped by their label. The last match wins, which favours sheets and dialogs whose
    // windows are listed later.
    var node: SemanticsNode? = orderWindowNodes().last { n ->
        what in n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }
    // Climbs to the nearest ancestor with OnClick; if there is none, node becomes null and the !!
    // below throws.
    while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
    node!!.config[SemanticsActions.OnClick].action!!.invoke()
}

/** Logs Kari in with one placed order (3 x product 301) and opens it from the profile's order list. */
internal fun openPlacedOrder(run: AppRun): MainActivity {
    val shop = run.app.shop
    // The order is placed before the app starts, so the order list already holds it when it first
    // loads.
    synchronized(shop.state) { shop.state.changeCart(301, 3); shop.placeOrder("Tuesday 10-12") }
    val activity = run.start()
    run.settle(activity)
    logIn(run)
    run.settle(activity)
    click(activity, "Kari")
    run.settle(activity)
    click(activity, "Show orders")
    run.settle(activity)
    click(activity, "Tuesday 10-12")
    return activity
}

/** A placed order's detail, opened from the home's order tracker: status, its products, doorstep toggle, order info, order again, cancel, its recipes. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
// by name: the app-start case first (a later app start in the same JVM doesn't settle); the others only use the app's Koin
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class OrderDetailTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun theOrderDetailShowsAndChangesTheOrder() {
        val shop = run.app.shop
        // three loaves and a recipe's spaghetti
        val order = synchronized(shop.state) { shop.state.changeCart(301, 3); shop.state.changeCart(401, 1, 1); shop.placeOrder("Tuesday 10-12").apply { doorstepEnabled = true } }
        val activity = run.start()
        run.settle(activity)
        logIn(run)
        run.settle(activity)
        // The home's order tracker labels the order by its number, so the row is found as Order
        // followed by order.number.
        click(activity, "Order ${order.number}")
        assertEquals(run.app.getString(R.string.analytics_screen_order_details), run.settle(activity))
        assertTrue(orderWindowTexts().toString(), listOf("Confirmed", "Reserved", "Tuesday 10-12", "Doorstep delivery").all { it in orderWindowTexts() })

        // the doorstep toggle reaches the shop
        orderWindowNodes().first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        run.settle(activity)
        assertTrue(order.doorstep)

        orderTap("Order information")
        run.settle(activity)
        assertTrue(orderWindowTexts().toString(), listOf("Delivery address", "Delivery time").all { it in orderWindowTexts() })
        activity.onBackPressedDispatcher.onBackPressed()
        run.settle(activity)

        // options sheet: order again puts the order's products into the cart
        orderTap("Options")
        run.settle(activity)
        orderTap("Add to cart")
        run.settle(activity)
        // syncedCart maps product id to quantity; both ordered products come back with their
        // quantities, 3 and 1.
        assertEquals(mapOf(301 to 3, 401 to 1), syncedCart(run))

        // change order: cancel, confirmed in the dialog; the detail then shows the cancelled order
        orderTap("Change order")
        run.settle(activity)
        orderTap("Cancel order")
        run.settle(activity)
        // The first tap on Cancel order opens the confirmation dialog, and its Keep order option
        // shows that the dialog is up. The second tap reaches the dialog's button because orderTap
        // takes the last match.
        assertTrue("Keep order" in orderWindowTexts())
        orderTap("Cancel order")
        run.settle(activity)
        assertTrue(order.cancelled)
        assertTrue(orderWindowTexts().toString(), "Cancelled" in orderWindowTexts() && "Not charged" in orderWindowTexts())
        // the ordered product's row shows its name and amount beside its picture
        scrollTo("Sourdough bread")
        // orderShown is used rather than text presence, because a row whose picture cell takes the
        // whole width still lists these texts at zero width.
        assertTrue(orderWindowTexts().toString(), orderShown("Sourdough bread") && orderShown("3 pieces"))

        // the order's recipes
        scrollTo("See recipes and dinners")
        orderTap("See recipes and dinners")
        run.settle(activity)
        assertTrue(orderWindowTexts().toString(), "Spaghetti al pomodoro" in orderWindowTexts())
    }

    /** An order whose fee line has a long description without lines, and whose items carry an alert, maps: no long text, the alert in the list. */
    @Test fun theOrderMapsWithAnEmptyLongDescriptionAndTheItemsAlert() {
        // The mapper's three dependencies are resolved by type from the global Koin context, with
        // no activity involved.
        val koin = GlobalContext.get()
        val details = orderDetailsDto("1001", ItemsDto(
            alertBanner = OrderDetailsAlertBannerDto(null, "Some products may be replaced", "Replacements"),
            extraItemGroups = listOf(ExtraItemGroup("secondary", listOf(ExtraItem("Delivery", 49.0, LongDescription(emptyList(), "Delivery"), type = "delivery")))),
            itemGroups = emptyList(),
        )).mapToOrderDetailsUi(koin.get(), koin.get(), koin.get())
        // An empty line list maps to a null long description. The single fee group yields one
        // extra-line item with one entry, and each single() fails if there are more.
        assertNull(details.listItems.filterIsInstance<OrderDetailsUIItems.OrderedExtraLineItem>().single().items.single().longDescription)
        assertTrue(details.listItems.toString(), details.listItems.any { it is OrderDetailsUIItems.OrderDetailsAlert })
    }

    /** After an order failed to load, a retry of the order details asks for that order again and shows it. */
    @Test(timeout = 60_000) fun theOrderReloadsOnRetryAfterAFailedLoad() = runBlocking {
        val koin = GlobalContext.get()
        // the shop's orders, unreachable at the first load
        val asked = mutableListOf<String>()
        // Delegates every call to the real repository except order details, whose requested ids
        // are recorded in asked.
        val orders = object : OrdersRepository by koin.get<OrdersRepository>() {
            override suspend fun getOrderDetails(orderId: String, groupBy: GroupBy): DataResult<OrderDetailsDto> {
                asked += orderId
                // The first request always fails, and any order other than 1001 always fails. So
                // the first load of 1001 errors, and the second request, from the retry, succeeds.
                return if (asked.size == 1 || orderId != "1001") DataResult.Error(IOException("unreachable")) else DataResult.Success(orderDetailsDto("1001"))
            }
        }
        val useCase = OrderDetailsUseCase(orders, koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), run.app)
        // UNDISPATCHED runs registerUseCase at once up to its first suspension, so the use case is
        // registered before the id is emitted below.
        val registered = launch(start = CoroutineStart.UNDISPATCHED) { useCase.registerUseCase() }
        useCase.orderIdInputFlow.emit("1001")
        withTimeout(10_000) { useCase.outputFlow.first { it is DataResult.Error } }
        useCase.retry()
        // Cancelling the registration ends the use case's collecting; the asserts then check the
        // requests made up to that point.
        registered.cancel()
        assertEquals(listOf("1001", "1001"), asked)
        // The flow's first value is now the retry's successful result, and its summary carries the
        // number orderDetailsDto set.
        assertEquals("1001", (useCase.outputFlow.first() as? DataResult.Success)?.data?.orderSummary?.orderNumber)
    }
}

/** A confirmed order's details as the shop sends them, with [items]. */
private fun orderDetailsDto(number: String, items: ItemsDto = ItemsDto(alertBanner = null, extraItemGroups = emptyList(), itemGroups = emptyList())) = OrderDetailsDto(
    info = emptyList(), items = items, activeSurveyId = null, options = null,
    summary = SummaryDto("NOK", DeliveryDto(statusText = "Confirmed"), number, bonus = null, status = OrderStatusDto(
        alertBanner = null, cancelPaymentButton = null, content = "We have received your order.", paymentStatusText = "Reserved",
        title = "Confirmed", paymentStatusState = "reserved", canBeOrderedAgain = true, canFileOrderComplaint = true, primaryAction = null)),
)
