/*
 * Opens a recipe by link, swaps an ingredient through the change sheet, then adds the recipe and
 * reads the cart from the stub shop. click takes the first match for "Change", which is the
 * tortillas row's button.
 */
package no.norsatix.tienda.feature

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
 * A recipe ingredient's Change opens the change sheet with the backend's alternatives; the one tapped replaces
 * the ingredient in the recipe (and its price), and adding the recipe puts the replacement in the cart.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class, qualifiers = "w360dp-h1600dp")
class ChangeProductTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun aChangedIngredientReplacesTheProduct() {
        val activity = run.start("${run.app.shop.base}/recipes/2")
        run.settle(activity)
        // the first ingredient: tortillas
        click(activity, "Change")
        run.settle(activity)
        // Texts before the "Switch product" heading are dropped, so the products must be found in
        // the sheet and not in the recipe behind it; a missing heading gives -1, and drop throws.
        assertTrue(texts(activity).let { it.drop(it.indexOf("Switch product")) }.containsAll(listOf("Tortillas 8 pcs", "Sourdough bread")))
        click(activity, "Sourdough bread")
        run.settle(activity)
        val shown = texts(activity)
        // The sheet has closed, tortillas are gone, sourdough bread is shown and the recipe's
        // total has become 142,40 kr.
        assertTrue(shown.toString(), "Switch product" !in shown && "Tortillas 8 pcs" !in shown && "Sourdough bread" in shown && "142,40 kr" in shown)

        click(activity, "Add to cart")
        run.settle(activity)
        val cart = syncedCart(run)
        // The cart holds 301 and not 302, so adding the recipe took the chosen replacement rather
        // than the original ingredient.
        assertTrue(cart.toString(), 301 in cart && 302 !in cart)
    }
}
