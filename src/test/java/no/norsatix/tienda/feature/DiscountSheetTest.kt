/*
 * Checks that a discounted product's detail leads to the discount's sheet, and that buying from
 * that sheet reaches the shop's cart. The test opens the product from the start screen, taps "All
 * offers", and reads nodes from the sheet's title onward. It keeps only catalogue product names,
 * in their shown order. It then finds the buy button after one product's name and invokes the
 * click on its nearest clickable node. The tall screen in the config qualifiers lets the sheet's
 * rows be laid out without scrolling.
 */
package no.norsatix.tienda.feature

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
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

/**
 * A product in a mix-and-match discount shows the offer on its detail; "All offers" opens the discount sheet
 * listing the discount's products (from the backend), whose buy button puts one in the cart.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class, qualifiers = "w360dp-h1600dp")
class DiscountSheetTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun allOffersOpensTheDiscountSheet() {
        val activity = run.start()
        run.settle(activity)
        click(activity, "Whole milk 1 l")
        run.settle(activity)
        click(activity, "All offers")
        run.settle(activity)
        // the sheet: its title, then the discount's products
        val all = nodes(activity)
        // Everything before the sheet's title is dropped. If the title is not found, indexOfFirst
        // gives -1 and drop throws.
        val sheet = all.drop(all.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Any 3 dairy products for 100 kr" } })
        val shown = sheet.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // Prices and labels are removed by keeping only texts equal to a catalogue product name,
        // so the list holds just the discount's products in shown order.
        assertEquals(shown.toString(), listOf("Whole milk 1 l", "Butter 250 g", "Grated cheese 400 g"), shown.filter { t -> Catalogue.products.any { it.name == t } })

        // Starts from the butter row, so the first "Add one more" found, whether as content
        // description or as text, is that row's button.
        sheet.drop(sheet.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Butter 250 g" } })
            .first { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it == "Add one more" } || n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Add one more" } }
            .let { n -> generateSequence(n) { it.parent }.first { SemanticsActions.OnClick in it.config } }.config[SemanticsActions.OnClick].action!!.invoke()
        run.settle(activity)
        // The cart as synced with the shop holds exactly one of the product bought.
        assertEquals(mapOf(202 to 1), syncedCart(run))
    }
}
