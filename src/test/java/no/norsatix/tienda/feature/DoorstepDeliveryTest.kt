/*
 * Runs the doorstep-delivery wizard from the address list and then edits the driver message from
 * the delivery-options link. A single seeded Address object is kept in a local value. The shop
 * updates that same object, so the test reads its flags and instructions directly under the
 * state's lock. The same custom action on the address card is used twice: first it opens the
 * wizard, and after the wizard is finished it switches doorstep delivery on.
 */
package no.norsatix.tienda.feature

import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.R
import no.norsatix.tienda.stubserver.Address
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/**
 * From Kari's address list the doorstep-delivery wizard is run through (address confirmed, rules accepted,
 * instructions for the driver, finished); back on the list the address shows the instructions and doorstep delivery
 * is turned on; the shop's delivery-options link then saves a new message to the driver.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class DoorstepDeliveryTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun theDoorstepWizardSetsUpTheAddress() {
        val shop = run.app.shop
        val home = Address(1, "Storgata 1", "0155", "Oslo")
        // nextAddress is moved past the seeded key so that the key is not reused.
        synchronized(shop.state) { shop.state.addresses[1] = home; shop.state.nextAddress = 2 }
        val activity = run.start()
        run.settle(activity)
        logIn(run)
        open(activity, "${shop.base}/delivery-addresses")
        run.settle(activity)
        // Because the wizard has not been finished yet, this action opens the wizard, as the
        // screen check on the next line shows.
        action(activity, "Storgata 1", "Turn on doorstep delivery")
        assertEquals(run.app.getString(R.string.analytics_screen_delivery_wizard), run.settle(activity))
        click(activity, "Get started"); run.settle(activity)
        // The confirm step shows the whole seeded address in one sentence.
        assertTrue(texts(activity).toString(), "Your groceries will be left outside the door at Storgata 1, 0155 Oslo." in texts(activity))
        click(activity, "Yes"); run.settle(activity)
        click(activity, "Next"); run.settle(activity)
        click(activity, "I have read and accept the rules"); run.settle(activity)
        click(activity, "Next"); run.settle(activity)
        // The instructions go into the first text field, which on this step is the instructions
        // field.
        type(activity, "By the garage"); run.settle(activity)
        click(activity, "Save"); run.settle(activity)
        assertTrue(texts(activity).toString(), "Doorstep delivery is ready" in texts(activity))
        click(activity, "Next")

        assertEquals(run.app.getString(R.string.analytics_screen_delivery_list), run.settle(activity))
        // Finishing the wizard enables doorstep delivery, records accepted terms and marks the
        // wizard finished. Doorstep delivery itself stays off until the card's action is run
        // again.
        synchronized(shop.state) { assertTrue(home.doorstepEnabled && home.termsAccepted && home.wizardFinished && !home.doorstep) }
        assertEquals("By the garage", home.instructions)
        assertTrue(texts(activity).toString(), "By the garage" in texts(activity))
        // The same action, run once the wizard is finished, switches doorstep delivery on instead
        // of reopening the wizard.
        action(activity, "Storgata 1", "Turn on doorstep delivery")
        run.settle(activity)
        assertTrue(synchronized(shop.state) { home.doorstep })

        // the delivery options page: a new message to the driver is saved on the address
        open(activity, "${shop.base}/delivery-options")
        run.settle(activity)
        assertTrue(texts(activity).toString(), "Message to the driver" in texts(activity))
        type(activity, "Ring twice")
        click(activity, "Save")
        run.settle(activity)
        // The new message replaces the instructions that the wizard saved.
        assertEquals("Ring twice", synchronized(shop.state) { home.instructions })
    }
}
