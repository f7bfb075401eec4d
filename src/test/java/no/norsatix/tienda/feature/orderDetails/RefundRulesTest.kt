/*
 * Drives the app's removal and complaint view models, with use cases taken from the running app's
 * Koin graph, against an order on the stub shop. It checks both what the view models emit and what
 * the shop's state ends up holding. Field initializers run in order, so the order is placed before
 * the init block starts and settles the app. Every watched flow is collected on an Unconfined
 * scope into seen. after clears seen, fires one event and polls until pick finds a match, idling
 * the main looper between tries.
 */
package no.norsatix.tienda.feature.orderDetails

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.usecase.complaints.ComplaintDialog
import no.norsatix.tienda.data.usecase.removeorderitems.RemoveItemsUseCase
import no.norsatix.tienda.feature.orderDetails.complaints.SelectComplaintItemsEvent.ContinueClicked
import no.norsatix.tienda.feature.orderDetails.complaints.SelectComplaintReasonsEvent.ImageSelected
import no.norsatix.tienda.feature.orderDetails.complaints.SelectComplaintReasonsEvent.QuantityChanged
import no.norsatix.tienda.feature.orderDetails.complaints.SelectComplaintReasonsEvent.ReasonChanged
import no.norsatix.tienda.feature.orderDetails.complaints.SelectComplaintReasonsEvent.RemoveItemConfirmed
import no.norsatix.tienda.feature.orderDetails.complaints.SelectComplaintReasonsViewModel
import no.norsatix.tienda.feature.orderDetails.complaints.SelectRefundOptionsEvent
import no.norsatix.tienda.feature.orderDetails.complaints.SelectRefundOptionsViewModel
import no.norsatix.tienda.feature.orderDetails.model.ImageStatus
import no.norsatix.tienda.feature.orderDetails.model.RefundType
import no.norsatix.tienda.feature.orderDetails.model.RemovableItemUiModel
import no.norsatix.tienda.feature.orderDetails.model.Requirement
import no.norsatix.tienda.feature.orderDetails.removeItems.RemoveItemBottomSheet.ConfirmDeleteBottomSheet
import no.norsatix.tienda.feature.orderDetails.removeItems.RemoveItemBottomSheet.NoSheet
import no.norsatix.tienda.feature.orderDetails.removeItems.RemoveItemEvent
import no.norsatix.tienda.feature.orderDetails.removeItems.RemoveItemsViewModel
import no.norsatix.tienda.stubserver.OrderLine
import no.norsatix.tienda.stubserver.placeOrder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.io.File

/**
 * The rules the refund and removal choices on a placed order (3 x bread 301, 2 x milk 201) rest on, through
 * the app's own view models and use cases (from its Koin graph) against the stub shop.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(application = AppRunApplication::class)
class RefundRulesTest {
    private val run = AppRun()
    private val shop = run.app.shop
    /**
     * Puts 3 of product 301 and 2 of 201 in the cart and places them as one order, all under
     * shop.state's lock so other holders of that lock see no half-filled cart.
     */
    private val order = synchronized(shop.state) { shop.state.changeCart(301, 3); shop.state.changeCart(201, 2); shop.placeOrder("Tuesday 10-12") }
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    // the app started as a user starts it, so it holds the shop session its calls carry
    init { run.settle(run.start()) }
    /** What the view models hand the screen: sheets, dialogs, scroll targets, navigation, results. */
    private val seen = mutableListOf<Any?>()

    @After fun stop() { scope.cancel(); run.stop() }

    private inline fun <reified T : Any> koin(vararg p: Any): T = GlobalContext.get().get(null) { parametersOf(*p) }
    /**
     * Collection runs until stop cancels the scope; adding under seen's lock matches the reads in
     * await, which take the same lock.
     */
    private fun watch(flow: Flow<Any?>) { scope.launch { flow.collect { synchronized(seen) { seen += it } } } }
    private fun <T> await(what: () -> T?): T {
        // At most 500 rounds of idling the main looper, checking and sleeping 20 ms, about ten
        // seconds of sleep in all; the first non-null result returns at once, and the failure
        // lists everything seen.
        repeat(500) { shadowOf(Looper.getMainLooper()).idle(); synchronized(seen) { what() }?.let { return it }; Thread.sleep(20) }
        throw AssertionError("never came; seen $seen")
    }
    /** What the view models hand on after [event], the last first, as [pick] takes it. */
    private fun <T> after(event: () -> Unit, pick: (Any?) -> T?): T {
        // Cleared first so an emission left over from an earlier step cannot satisfy pick.
        synchronized(seen) { seen.clear() }
        event()
        return await { seen.asReversed().firstNotNullOfOrNull(pick) }
    }

    /** One app start per test JVM (a second start in the same JVM meets the first one's closed Koin scope). */
    @Test fun refundAndRemovalRules() {
        // Complaints go first: the removal steps end with every unit removed and the order
        // cancelled, while the complaint steps need the 3 loaves still on the order.
        complaintChoicesDecideWhatTheShopIsSent()
        removalChoicesAreBoundByTheOrderAndRemovingAllCancelsIt()
    }

    private fun removalChoicesAreBoundByTheOrderAndRemovingAllCancelsIt() {
        // The use case is resolved with the order number as its Koin parameter; the view model
        // itself is built here.
        val vm = RemoveItemsViewModel(koin<RemoveItemsUseCase>(order.number))
        watch(vm.bottomSheetFlow); watch(vm.uiEvents)
        val loaded = await { vm.uiState.value.data }
        // any number of the 3 ordered loaves can go; at the start all are kept, so nothing is to be removed
        val bread = loaded.items.filterIsInstance<RemovableItemUiModel>().single { it.id == 301 }
        // Offered from the ordered count down to 0, whereas a complaint's quantities further down
        // run from 1 up to the ordered count.
        assertEquals(listOf("3", "2", "1", "0"), bread.quantitySelectionOptions)
        assertEquals(3, bread.selectedQuantity)
        assertNull(loaded.amountToRemove)

        // keeping no milk removes 2 x 22,40 kr, and the confirmation is not the cancel-the-order one
        vm.onEvent(RemoveItemEvent.QuantitySelectionChanged(201, 0))
        assertEquals("44,80 kr", await { vm.uiState.value.data?.amountToRemove })
        assertFalse(after({ vm.onEvent(RemoveItemEvent.ClickDelete) }) { it as? ConfirmDeleteBottomSheet }.isRemovingAllItems)
        // keeping no bread either: every unit goes, so it is
        vm.onEvent(RemoveItemEvent.QuantitySelectionChanged(301, 0))
        // 5 is 3 loaves plus 2 milk; takeIf turns any other count into null, so await keeps
        // polling until both changes are in.
        await { vm.uiState.value.data?.numberOfCurrentlyRemovingItems?.takeIf { it == 5 } }
        assertTrue(after({ vm.onEvent(RemoveItemEvent.ClickDelete) }) { it as? ConfirmDeleteBottomSheet }.isRemovingAllItems)

        // the shop refusing the removal closes the sheet and shows its error; the choice stays for another try
        order.cancelled = true
        // Waits only for the sheet to close; the alert and the cleared progress flag are then read
        // straight from the state.
        after({ vm.onEvent(RemoveItemEvent.ConfirmDelete) }) { it.takeIf { it == NoSheet } }
        assertTrue(vm.uiState.value.data!!.alertItem != null)
        assertFalse(vm.uiState.value.data!!.deletionInProgress)
        order.cancelled = false
        assertTrue(after({ vm.onEvent(RemoveItemEvent.ConfirmDelete) }) { it as? RemoveItemEvent.FinishWithResult }.orderCancelled)
        // The stub order itself ends cancelled with no lines left.
        assertTrue(order.cancelled && order.lines.isEmpty())
    }

    private fun complaintChoicesDecideWhatTheShopIsSent() {
        val details = koin<OrderDetailsUseCase>()
        scope.launch { details.registerUseCase() }
        // The details use case runs on the test scope and is given this order's number before the
        // complaint view model is made for product 301.
        details.orderIdInputFlow.tryEmit(order.number)
        val vm = koin<SelectComplaintReasonsViewModel>(listOf(301), order.number)
        watch(vm.getDialogFlow()); watch(vm.getForceScrollFlow()); watch(koin<MutableSharedFlow<Any>>())
        val item = await { vm.uiState.value.data?.items?.singleOrNull() }
        // only the chosen product, at most its 3 ordered units; the shop's photo rule per reason is kept
        assertEquals(301, item.product.id)
        assertEquals(listOf("1", "2", "3"), item.possibleQuantities.map { it.label })
        val (damaged, missing) = item.possibleReasons
        // Matched with the destructuring above: damaged needs a photo, missing takes none, and the
        // third reason may have one.
        assertEquals(listOf(Requirement.Mandatory, Requirement.None, Requirement.Optional), item.possibleReasons.map { it.imageRequirement })

        // no reason or quantity: not sent on, the first faulty item scrolled to and the missing-values dialog shown
        after({ vm.onEvent(ContinueClicked) }) { it as? ComplaintDialog.FormValuesMissing }
        // Looks for the scroll target 0, the first and only item, anywhere in seen, so emission
        // order does not matter; seen is the failure message.
        assertTrue(seen.toString(), 0 in seen)
        // "Damaged" wants a photo: without one the item is marked, still nothing sent on
        vm.onEvent(ReasonChanged(damaged, 301))
        // possibleQuantities[1] is the label "2", which becomes the x2 in the complaint the shop
        // records below.
        vm.onEvent(QuantityChanged(item.possibleQuantities[1], 301))
        after({ vm.onEvent(ContinueClicked) }) { it as? ComplaintDialog.FormValuesMissing }
        assertEquals(ImageStatus.UploadMandatoryMissing, vm.uiState.value.data!!.items.single().imageStatus)

        // a photo uploaded, then a reason taking none: the photo is dropped and the form goes through
        val photo = File(run.app.cacheDir, "photo.jpg")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        vm.onEvent(ImageSelected(Uri.fromFile(photo), 301))
        await { vm.uiState.value.data?.items?.single()?.imageStatus as? ImageStatus.UploadSuccessful }
        vm.onEvent(ReasonChanged(missing, 301))
        // Read without waiting: the reason change is in uiState as soon as onEvent returns.
        assertEquals(ImageStatus.NoImageOption, vm.uiState.value.data!!.items.single().imageStatus)
        after({ vm.onEvent(ContinueClicked) }) { it as? AppEvent.Navigate }

        // on the refund screen the last refund method picked is sent; a refused report stays for another try
        val refund = koin<SelectRefundOptionsViewModel>()
        watch(refund.dialogFlow); watch(refund.uiEvents)
        refund.onEvent(SelectRefundOptionsEvent.RefundOptionUpdated(RefundType.RefundPayment))
        // Two picks; only the second, IssueCoupon, appears in the recorded complaint.
        refund.onEvent(SelectRefundOptionsEvent.RefundOptionUpdated(RefundType.IssueCoupon))
        // This is the only difference between the refused try and the accepted one: here the line
        // holds 1 unit while the complaint claims 2, and putting it back to 3 below lets the same
        // report through.
        order.lines[order.lines.indexOfFirst { it.productId == 301 }] = OrderLine(301, 1, 45.0)
        after({ refund.onEvent(SelectRefundOptionsEvent.SubmitClicked) }) { it as? ComplaintDialog.SubmissionError }
        order.lines[order.lines.indexOfFirst { it.productId == 301 }] = OrderLine(301, 3, 45.0)
        after({ refund.onEvent(SelectRefundOptionsEvent.SubmitClicked) }) { it.takeIf { it == SelectRefundOptionsEvent.ReportSubmittedSuccessfully } }
        // One complaint is recorded, with the order number, the last refund type picked, product
        // 301 and 2 units.
        assertEquals(listOf("${order.number} IssueCoupon 301 x2 reason 2"), shop.state.complaints)
        // a sent report is not sent twice
        after({ refund.onEvent(SelectRefundOptionsEvent.SubmitClicked) }) { it as? ComplaintDialog.SubmissionError }
        assertEquals(1, shop.state.complaints.size)

        // taking the last product out of the complaint leaves the form
        after({ vm.onEvent(RemoveItemConfirmed(301)) }) { it.takeIf { it == AppEvent.PopBack } }
    }
}
