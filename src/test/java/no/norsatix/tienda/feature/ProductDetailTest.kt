/*
 * Starts the app on a tall screen, taps a product row on home, opens its contents section and
 * checks the detail against the stub shop. It then taps the product image and expects a
 * full-screen view. Every tap is followed by run.settle, so the next read of the semantics tree
 * through nodes or texts sees the screen the tap led to.
 */
package no.norsatix.tienda.feature

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/**
 * A product row tapped on the home tab opens its detail, with the backend's details (brand, price), related
 * products (same category), the contents with the country of origin, and its image full-screen.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class, qualifiers = "w360dp-h1600dp")
class ProductDetailTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun aTappedProductShowsItsDetail() {
        val activity = run.start()
        run.settle(activity)
        click(activity, "Bananas")
        run.settle(activity)
        click(activity, "Contents")
        run.settle(activity)
        val shown = texts(activity)
        assertTrue(shown.toString(), listOf("Tropico", "24,90 kr", "Related products", "Tomatoes", "Yellow onions", "Country of origin", "Spain").all { it in shown })
        // Whole milk is not among the related products, so its absence shows the related list is
        // filtered rather than the whole catalogue.
        assertTrue(shown.toString(), "Whole milk 1 l" !in shown)

        // the product image opens full-screen
        nodes(activity).first { n -> SemanticsActions.OnClick in n.config && n.children.any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The image's click only changes state, so settling lets the full-screen view compose
        // before its Close description is looked for.
        run.settle(activity)
        assertTrue(nodes(activity).any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Close") })
    }
}
