/*
 * Checks the forced-upgrade screen in two ways. In the first, the shop's minimum client version is
 * raised while a running app is in the background. In the second, RefusingShopApplication raises
 * it before the application's own setup, so the very first call is refused. Both tests end in
 * awaitUpgradeScreen, which pumps the main looper and searches every Compose semantics tree under
 * the window's decor view for the upgrade title. It relies on nodes to find each Compose root and
 * on texts to read each node's text.
 */
package no.norsatix.tienda.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * Once the backend refuses this app version (HTTP 403 on its Client-Version), the app's next call (home
 * reloading when the app comes back to the front) replaces what shows with the upgrade screen.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class ForcedUpgradeTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun refusedClientShowsTheUpgradeScreen() {
        ShadowChoreographer.setPaused(true) // as run.start(), keeping the controller to send the app to the background
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = app.get()
        // The app must first be on home, so the later change of screen is caused by the refusal.
        assertEquals(run.app.getString(R.string.analytics_screen_home), run.settle(activity))
        // the backend stops serving this version while the app is in the background; back in front, home reloads
        run.app.shop.state.minClientVersion = "99.0"
        // Pausing and stopping send the app to the background; two seconds of looper time let the
        // stop-time work run before it comes back.
        app.pause().stop(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // restart, start, resume is the lifecycle order of returning to the front, which makes
        // home reload against the now refusing shop.
        app.restart().start().resume()
        awaitUpgradeScreen(activity)
    }
}

/** Lets the app run until [activity] shows the upgrade screen's title; fails with what shows if it never does. */
private fun awaitUpgradeScreen(activity: MainActivity) {
    // The title is looked up from resources so the check follows the app's own wording.
    val title = activity.getString(R.string.unsupported_version_please_update_title)
    // Up to 100 rounds: 100 ms of looper time each gives 10 s of app time, plus about 5 s of real
    // sleep in total, before giving up.
    repeat(100) {
        // Idling only advances the main looper; the real sleep gives work running off the main
        // thread time to answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50)
        // Returns as soon as any semantics node carries the title.
        if (nodes(activity.window.decorView).any { title in texts(it) }) return
    }
    // The message lists every text on screen, to show which screen appeared instead.
    fail("no upgrade screen; shown: " + nodes(activity.window.decorView).flatMap { texts(it) })
}

/**
 * A node without a Text property yields an empty list, so callers can test membership directly.
 */
private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

/**
 * Walks the view tree depth first. Each Compose root contributes all of its semantics nodes (true
 * asks for the merged tree), while other leaf views contribute nothing.
 */
private fun nodes(view: View): List<SemanticsNode> = when (view) {
    is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(true)
    is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
    else -> emptyList()
}

/** The app on a shop that refuses this app version from its first call. */
class RefusingShopApplication : AppRunApplication() {
    override fun onCreate() {
        // Set before super.onCreate so the refusal is already in place when the base application
        // starts up.
        shop.state.minClientVersion = "99.0"
        super.onCreate()
    }
}

/** The forced upgrade from a cold start: the shop refuses the app's version from the first call, so the start shows the upgrade screen. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = RefusingShopApplication::class)
class UpgradeAtStartTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    /**
     * run.start launches MainActivity, and the helper waits for the upgrade title or fails with
     * what is shown.
     */
    @Test fun refusedClientStartsOnTheUpgradeScreen() = awaitUpgradeScreen(run.start())
}
