/*
 * Checks that sorting on a section listing reorders its products. The test starts straight at the
 * dairy listing through the shop's link. It reads the order of the three dairy names among the
 * shown texts, picks "Highest price" in the filter sheet, and reads the order again after the
 * listing returns.
 */
package no.norsatix.tienda.feature

import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** A listing's filter button opens the filter-and-sort sheet; the sort chosen there reorders the listing once applied. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class FilterSortTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun theChosenSortReordersTheListing() {
        val activity = run.start("${run.app.shop.base}/section-listing/browse/dairy/all/")
        run.settle(activity)
        val dairy = listOf("Butter 250 g", "Grated cheese 400 g", "Whole milk 1 l")
        // filter keeps the shown order of texts, so this checks the listing's starting order as
        // well as its contents.
        assertEquals(dairy, texts(activity).filter { it in dairy })

        click(activity, "Filter")
        assertEquals(run.app.getString(R.string.analytics_screen_sorting), run.settle(activity))
        // The choice takes effect only when "Show products" applies it, which is why there is no
        // settle between the two clicks.
        click(activity, "Highest price")
        click(activity, "Show products")
        assertEquals(run.app.getString(R.string.analytics_screen_section_listing), run.settle(activity))
        // Highest price first: the cheese, then the butter, then the milk.
        assertEquals(listOf("Grated cheese 400 g", "Butter 250 g", "Whole milk 1 l"), texts(activity).filter { it in dairy })
    }
}
