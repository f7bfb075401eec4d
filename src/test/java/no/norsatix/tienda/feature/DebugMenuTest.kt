/*
 * Holds shared helpers for tests that act across windows, plus the debug-menu test. windowNodes
 * reads the framework's private global list of window root views by reflection, so it sees dialogs
 * and sheets too. It lays each Compose root out before reading its unmerged tree. tap, type and
 * scrollTo take the last matching node, which lies in the last window listed. idle advances the
 * main looper in 100 ms steps with short real sleeps so the stub server's threads can answer.
 * openDebugMenu logs a tester in through the app's event stream and waits for the result before
 * navigating. The test then changes the theme, the app version, a feature flag and the backend, in
 * that order.
 */
package no.norsatix.tienda.feature

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.jakewharton.processphoenix.PhoenixActivity
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.api.model.user.UserResponse
import no.norsatix.tienda.app.MainActivity
import no.norsatix.tienda.core.helper.AppEventsHelper
import no.norsatix.tienda.data.model.event.AuthenticationEvent
import no.norsatix.tienda.data.repository.base.feature.model.FeatureIdentifier
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.data.repository.configuration.Site
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelperImpl
import no.norsatix.tienda.stubserver.Account
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The compose nodes of every shown window: the activity's and its dialogs'. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
internal fun windowNodes(): List<SemanticsNode> {
    // Collects every RootForTest in a view subtree, depth first, through each ViewGroup's
    // children.
    fun roots(v: View): List<RootForTest> = listOfNotNull(v as? RootForTest) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
    // Flattens a node and all its descendants, parents before children.
    fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
    @Suppress("UNCHECKED_CAST")
    val views = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }.get(WindowManagerGlobal.getInstance()) as List<View>
    // measureAndLayoutForTest brings each root's semantics up to date before it is read; the
    // unmerged tree keeps each text on its own node.
    return views.toList().flatMap(::roots).flatMap { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) }
}

/**
 * An exact match against any Text entry; content descriptions are not checked.
 */
internal fun SemanticsNode.hasText(text: String) = config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }

/** Clicks the shown node (in any window) with [text], or the clickable it is part of. */
internal fun tap(text: String) {
    // last() throws if no node has the text. The loop then climbs to the nearest ancestor with
    // OnClick, and node!! throws if there is none.
    var node: SemanticsNode? = windowNodes().last { it.hasText(text) }
    while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
    node!!.config[SemanticsActions.OnClick].action!!.invoke()
}

/** Types [text] into the shown text field (the last one, in any window). */
internal fun type(text: String) {
    windowNodes().last { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
}

/** Scrolls the shown list until a node with [text] shows. */
internal fun scrollTo(text: String, by: Float = 400f) = repeat(20) {
    if (windowNodes().any { it.hasText(text) }) return
    // The last scrollable node found is the one scrolled, and a negative by scrolls back up.
    windowNodes().last { it.config.getOrNull(SemanticsActions.ScrollBy) != null }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, by)
    idle(200)
}

/** Lets the app run for [ms] of its time (the server answers meanwhile). */
internal fun idle(ms: Long = 2000) = repeat((ms / 100).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(30) }

/** Logs Tess, a tester, in and opens the debug menu the profile's toolbar offers testers. */
internal fun openDebugMenu(run: AppRun, activity: MainActivity) {
    // The tester account is put straight into the stub shop's accounts; tester = true is what
    // makes the profile offer the debug menu.
    run.app.shop.state.accounts["tess@example.com"] = Account("Tess", "Tester", "tess@example.com", "secret1", tester = true)
    runBlocking {
        val login = AuthenticationEvent.Login("tess@example.com", "secret1")
        // The login goes through the app's event stream instead of the login screen; the event
        // carries a deferred result that is awaited for up to 20 s and must be a success.
        GlobalContext.get().get<AppEventsHelper>().events.tryEmit(login)
        assertTrue(withTimeout(20_000) { login.result.await() } is UserResponse.Success)
    }
    run.settle(activity)
    click(activity, "Tess")
    run.settle(activity)
    click(activity, "Debug")
    idle()
}

/** A tester opens the debug menu from the profile; dark mode, the reported app version, a feature flag and the backend set there take effect. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class DebugMenuTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun theDebugMenuChangesThemeVersionAndBackend() {
        val activity = run.start()
        run.settle(activity)
        val shop = run.app.shop
        openDebugMenu(run, activity)
        scrollTo("Dark")

        // dark mode: the app's theme turns dark
        fun background(): Int {
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // Adds red, green and blue of one pixel near the right edge at mid-height, 0 to 765:
            // white gives 765, so above 600 reads as light and below 200 as dark.
            return bitmap.getPixel(view.width - 5, view.height / 2).let { (it shr 16 and 255) + (it shr 8 and 255) + (it and 255) }
        }
        // Light is chosen first, so the comparison starts from a known theme whatever the menu
        // held before.
        tap("Light"); idle()
        val light = background()
        tap("Dark"); idle()
        // Each background() call redraws the view, so the message and the check read the current
        // theme.
        assertTrue("light $light, dark ${background()}", background() < 200 && light > 600)

        // the reported app version: the shop, which refuses versions below 6.0, serves the app again
        scrollTo("App version", -400f); tap("App version"); idle()
        type("6.1.0"); tap("Update"); idle()
        // The version typed must now show in the menu.
        assertTrue(windowNodes().any { it.hasText("6.1.0") })
        shop.state.minClientVersion = "6.0.0"

        // a feature flag: the "For you" experiment, switched on in the flag list, is on where the app reads it
        tap("Feature flags"); idle()
        scrollTo("favorites_tab")
        // The flag's row is the parent of its name label; among the row's children, the option
        // holding "true" is clicked.
        val flag = windowNodes().last { it.hasText("favorites_tab") }.parent!!
        flag.children.first { b -> b.children.any { it.hasText("true") } }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // The flag is read back from the ConfigurationRepository in Koin's global context, the
        // same place the app reads flags from.
        assertTrue(GlobalContext.get().get<ConfigurationRepository>().isFeatureEnabled(FeatureIdentifier.Experiment.ForYouTab))
        activity.onBackPressedDispatcher.onBackPressed(); idle()

        // a custom backend: stored as the app's site, the user logged out and the app restarted on it
        tap("Change backend"); idle()
        // idle(4000) gives the logout and restart more time than the default.
        type("http://localhost:8000"); tap("OK"); idle(4000)
        // A new helper reads the stored preferences, so this checks the site was persisted and not
        // only held in memory.
        assertEquals(Site.Custom(domain = "http://localhost:8000"), SharedPreferenceHelperImpl(run.app).site)
        // The tester's session is gone from the shop's session table, so the change of backend
        // logged the user out.
        assertTrue(shop.state.sessions.toString(), "tess@example.com" !in shop.state.sessions.values)
        // The restart goes through PhoenixActivity, the process-restart library's activity.
        assertEquals(PhoenixActivity::class.java.name, shadowOf(run.app).nextStartedActivity.component?.className)
    }
}
