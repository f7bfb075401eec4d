/*
 * Opens a recipe from the kitchen tab, raises its portions, likes it and adds it to the cart,
 * checking both the screen and the stub shop's state. descriptions flattens content descriptions
 * the way texts flattens texts. syncedCart waits out the app's cart sync before copying the shop's
 * cart.
 */
package no.norsatix.tienda.feature

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.R
import no.norsatix.tienda.app.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** The content descriptions of the shown nodes. */
internal fun descriptions(activity: MainActivity) = nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

/** The shop's cart after 3 s, past the app's 1.5 s cart-sync debounce and the request it then sends. */
internal fun syncedCart(run: AppRun): Map<Int, Int> {
    // Twenty rounds of a 150 ms sleep give the 3 s of wall time, and each round also calls
    // idle(100).
    repeat(20) { idle(100); Thread.sleep(150) }
    // The copy is taken under the state's lock, which the shop also takes, so the map is read
    // whole and later changes leave the returned copy alone. Keys are product ids and values are
    // quantities.
    return synchronized(run.app.shop.state) { run.app.shop.state.cart.toMap() }
}

/**
 * A recipe opened from the kitchen tab; one more portion fetches the recipe for 5 portions, the heart likes it
 * at the shop, and "Add to cart" puts its ingredients into the shop's cart once, in the quantities for 5 portions.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class RecipeDetailJobTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun portionsLikeAndAddToCart() {
        val activity = run.start()
        run.settle(activity)
        logIn(run)
        click(activity, "Your kitchen")
        run.settle(activity)
        click(activity, "Spaghetti al pomodoro")
        assertEquals(run.app.getString(R.string.analytics_screen_recipe_detail), run.settle(activity))
        // the price card with the portion stepper is the list's second item
        nodes(activity).last { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!.invoke(1)
        run.settle(activity)
        assertTrue("4 portions" in texts(activity))
        click(activity, "+")
        run.settle(activity)
        // 2 spaghetti, 3 crushed tomatoes, 2 onions for 5 portions
        assertTrue(texts(activity).toString(), listOf("5 portions", "108,30 kr").all { it in texts(activity) })

        // Climbs from the heart icon, itself included, to the first node with OnClick. Unlike
        // click, it does not skip disabled nodes.
        nodes(activity).first { "Add to favourites" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            .let { n -> generateSequence(n) { it.parent }.first { SemanticsActions.OnClick in it.config } }.config[SemanticsActions.OnClick].action!!.invoke()
        click(activity, "Add to cart")
        run.settle(activity)
        assertEquals(setOf(1), run.app.shop.state.likedRecipes)
        assertTrue("Remove from favourites" in descriptions(activity))
        // The cart must hold exactly these lines, so adding the ingredients once left no
        // duplicates or extra products.
        assertEquals(mapOf(401 to 2, 402 to 3, 103 to 2), syncedCart(run))
        // Every cartRecipe entry names recipe 1.
        assertEquals(setOf(1), run.app.shop.state.cartRecipe.values.toSet())
    }
}
