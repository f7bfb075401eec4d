/*
 * Drives the whole app under Robolectric through AppRun to check two ways in. The first test
 * launches the app with a shop URL, then delivers a search shortcut intent to the same running
 * activity. The second asks DeepLinker directly, through the global Koin context, how a relative
 * link should be mapped. AppRun.settle returns the analytics screen name that is current once the
 * app is idle, and the assertions compare it with string resources.
 */
package no.norsatix.tienda.app

import android.app.Instrumentation
import android.content.Intent
import com.belretec.messenger.support.WebViewScreen
import kotlinx.coroutines.runBlocking
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.ResolveDto
import no.norsatix.tienda.app.navigation.model.WebViewParam
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.deeplink.model.DeeplinkPath
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper
import no.norsatix.tienda.feature.texts
import no.norsatix.tienda.feature.type
import org.junit.After
import org.junit.Assert.assertEquals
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

/**
 * The app opened with a shop link to a category shows that category's product list (resolved by the backend); the
 * launcher's search-recipe shortcut opens the search on recipes.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
// by name: the app-start case first (a later app start in the same JVM doesn't settle); the other only uses the app's Koin
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class DeepLinkTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun categoryLinkOpensTheCategoryList() {
        // start launches MainActivity with this link. shop.base is the address of the shop the app
        // talks to in this run, so the path is one that shop serves.
        val activity = run.start("${run.app.shop.base}/products/dairy")
        // Comparing the settled analytics name with a string resource checks which screen ended up
        // on top.
        assertEquals(run.app.getString(R.string.analytics_screen_product_category), run.settle(activity))

        // the shortcut reaches the running (single-top) activity; a query there finds recipes only
        Instrumentation().callActivityOnNewIntent(activity, Intent(run.app.getString(R.string.intent_action_search_recipe)))
        // Settle before typing so the search screen opened by the new intent is composed and ready
        // for input.
        run.settle(activity)
        type(activity, 0, "spaghetti")
        // Settle again so the search results arrive before the on-screen texts are read.
        run.settle(activity)
        val shown = texts(activity)
        // The recipe must appear and the same-word product must not, so a search over products
        // would fail the second half; the shown texts are printed on failure.
        assertTrue(shown.toString(), "Spaghetti al pomodoro" in shown && "Spaghetti 500 g" !in shown)
    }

    /** A relative shop link to a page the app has no screen for opens on the shop's address in the in-app web view. */
    @Test fun relativeLinkToAnUnmappedPageOpensInTheWebView() = runBlocking {
        val koin = GlobalContext.get()
        // generateNavigation is a suspend call, hence runBlocking. The DTO stands for the
        // backend's answer that the page is only generic blocks.
        val nav = koin.get<DeepLinker>().generateNavigation("/om-oss/", resolvedDto = ResolveDto.PageDto(DeeplinkPath.GENERIC_BLOCKS))
        // The expected URL is the stored host address followed by the relative path, so the
        // relative link has to be joined to the host.
        val url = koin.get<SharedPreferenceHelper>().fullHostAddress + "/om-oss/"
        // nav must be a Direction whose route equals the route built for the web view on the
        // expected URL; nav is printed if it is not.
        assertTrue(nav.toString(), nav is Navigation.Direction && nav.direction.route == WebViewScreen(WebViewParam(url)).route)
    }
}
