/*
 * Two tests drive the slot-picker deep links against the stub shop and read the reservation back
 * from its state under the state's lock. The first runs onboarding, reserve and cancel in that
 * order, because cancelling needs the reservation the reserve step made. The second seeds a
 * reservation and replaces the cancel use case in Koin with one whose API call fails on cue. It
 * counts toasts against a baseline to tell each failure apart.
 */
package no.norsatix.tienda.feature

import java.io.IOException
import java.time.LocalDate
import kotlinx.coroutines.CompletableDeferred
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.api.base.NetworkErrorResponse
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.endpoint.SlotPickerApi
import no.norsatix.tienda.api.model.slotpicker.ReserveSlotResponse
import no.norsatix.tienda.data.usecase.slotpicker.CancelSlotReservationUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The shop's slot-picker link opens the onboarding sheet with the delivery times; the reserve link's sheet
 * reserves the picked time at the shop, and the cancel link's sheet cancels that reservation.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class SlotReservationTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun aSlotIsReservedAndCancelled() {
        val shop = run.app.shop
        // The date two days ahead, printed by LocalDate as year-month-day, builds both the sheet
        // labels and the reservedSlot string the shop stores.
        val day = LocalDate.now().plusDays(2)
        val activity = run.start()
        run.settle(activity)
        logIn(run)
        open(activity, "${shop.base}/slot-picker-onboarding")
        run.settle(activity)
        assertTrue(texts(activity).toString(), "$day 17:00-19:00" in texts(activity))

        open(activity, "${shop.base}/reserve-slot")
        run.settle(activity)
        assertTrue(texts(activity).toString(), "Reserve a delivery time" in texts(activity))
        // The reserve sheet's slot label separates date and time with a comma, unlike the
        // onboarding text above.
        click(activity, "$day, 17:00-19:00"); run.settle(activity)
        click(activity, "Reserve")
        run.settle(activity)
        assertEquals("$day 17:00-19:00", synchronized(shop.state) { shop.state.reservedSlot })

        open(activity, "${shop.base}/cancel-slot")
        run.settle(activity)
        assertTrue(texts(activity).toString(), "Cancel your reservation?" in texts(activity))
        click(activity, "Cancel reservation")
        run.settle(activity)
        assertEquals(null, synchronized(shop.state) { shop.state.reservedSlot })
    }
}

/**
 * The reservation's cancel sheet when the shop fails: each failure shows its toast, the retry shows the spinner until it answers, and
 * a later try cancels. (its own class: a second app start in one JVM finds the first start's Koin)
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class SlotCancelRetryTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun aFailedCancelCanBeRetried() {
        val shop = run.app.shop
        // Seeded before start, so the cancel sheet has a reservation to cancel.
        synchronized(shop.state) { shop.state.reservedSlot = "${LocalDate.now().plusDays(2)} 17:00-19:00" }
        val activity = run.start()
        run.settle(activity)
        logIn(run)
        // the shop's cancel call: the first fails at once, the second once let go, later ones reach the shop
        val api = GlobalContext.get().get<SlotPickerApi>()
        val failure = NetworkResponse.Failure(NetworkErrorResponse.NetworkError(IOException("offline")))
        val secondAnswers = CompletableDeferred<Unit>()
        var calls = 0
        // This is registered before the sheet opens. calls is shared by every use case the factory
        // builds, so the count runs across clicks: call 1 fails at once, call 2 suspends until
        // secondAnswers completes and then fails, and call 3 reaches the shop.
        loadKoinModules(module {
            factory {
                // Delegation through by api forwards every other SlotPickerApi method unchanged.
                CancelSlotReservationUseCase(object : SlotPickerApi by api {
                    override suspend fun cancelReservedSlot(): NetworkResponse<ReserveSlotResponse, String> = when (++calls) {
                        1 -> failure
                        2 -> { secondAnswers.await(); failure }
                        else -> api.cancelReservedSlot()
                    }
                })
            }
        })
        // Toast counts are compared against this baseline, because toasts shown earlier are
        // counted too.
        val toasts = ShadowToast.shownToastCount()
        open(activity, "${shop.base}/cancel-slot")
        run.settle(activity)
        click(activity, "Cancel reservation")
        run.settle(activity)
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertEquals("Something went wrong. Try again", ShadowToast.getTextOfLatestToast())

        click(activity, "Cancel reservation")
        run.settle(activity)
        assertFalse("the spinner replaces the label while the retry runs", "Cancel reservation" in texts(activity))
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        // Releasing call 2 lets it return its failure, which shows the second toast.
        secondAnswers.complete(Unit)
        run.settle(activity)
        assertEquals(toasts + 2, ShadowToast.shownToastCount())

        click(activity, "Cancel reservation")
        run.settle(activity)
        // The third call went to the real API, which cleared the reservation in the stub's state.
        assertNull(synchronized(shop.state) { shop.state.reservedSlot })
    }
}
