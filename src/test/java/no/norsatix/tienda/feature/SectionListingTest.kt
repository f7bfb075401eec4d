/*
 * Drives the app through a section-listing deep link against the stub shop and reads the shown
 * texts after each step. Every click is followed by run.settle before the texts are read, so each
 * check sees the screen the click led to. The three checks compare the link's own section tab, the
 * All tab and the other section's tab by which products each one lists.
 */
package no.norsatix.tienda.feature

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

/**
 * A section-listing link opens the collection's products with a tab per section, on the link's section (its tab
 * selected, its products listed); a section's tab lists only its products.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class SectionListingTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun aSectionTabListsItsProducts() {
        // the link names the Tropico section (brand 1): the list opens on its tab
        val activity = run.start("${run.app.shop.base}/section-listing/offers/fruit-vegetables/1/")
        // run.settle's result is compared with the section-listing screen's analytics name, so the
        // test fails if the link opens any other screen.
        assertEquals(run.app.getString(R.string.analytics_screen_section_listing), run.settle(activity))
        val tropico = texts(activity)
        assertTrue(tropico.toString(), "Bananas" in tropico && "Tomatoes" !in tropico)

        click(activity, "All")
        run.settle(activity)
        val all = texts(activity)
        assertTrue(all.toString(), all.containsAll(listOf("Fruit and vegetables", "All", "Gartner", "Bananas", "Tomatoes", "Yellow onions")))

        click(activity, "Gartner")
        run.settle(activity)
        val section = texts(activity)
        // Both halves matter: the section's own products must be present and the other section's
        // Bananas must be absent.
        assertTrue(section.toString(), section.containsAll(listOf("Tomatoes", "Yellow onions")) && "Bananas" !in section)
    }
}
