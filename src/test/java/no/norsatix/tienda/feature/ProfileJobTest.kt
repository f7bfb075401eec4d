/*
 * Holds the semantics helpers the feature tests share, plus a test of the profile tab. nodes
 * collects every Compose root in the activity's view tree, lays each one out and flattens its
 * unmerged semantics tree. texts and click build on that list, so each call sees the latest
 * layout. logIn stores an account in the stub shop and logs in through the app's event bus,
 * waiting on the event's own result. The test logs in before tapping the tab, because the tab's
 * label only becomes the first name after login.
 */
package no.norsatix.tienda.feature

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.user.UserResponse
import no.norsatix.tienda.app.MainActivity
import no.norsatix.tienda.core.helper.AppEventsHelper
import no.norsatix.tienda.data.model.event.AuthenticationEvent
import no.norsatix.tienda.stubserver.Account
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** The shown compose nodes of [activity] (unmerged), laid out as a frame would (draws are all the paused clock brings). */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
internal fun nodes(activity: MainActivity): List<SemanticsNode> {
    // Depth first: a view that is a RootForTest is kept, and a ViewGroup's children are still
    // searched, so nested Compose hosts are found. Only the activity's own window is walked.
    fun roots(v: View): List<RootForTest> = listOfNotNull(v as? RootForTest) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
    // Pre-order: a node comes before its children, so first finds the outermost match and last
    // finds the one latest in tree order.
    fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
    return roots(activity.window.decorView).flatMap { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) }
}

internal fun texts(activity: MainActivity) = nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/** Clicks the shown node with [text] (or the enabled clickable it is part of, as a tap reaches it). */
internal fun click(activity: MainActivity, text: String) {
    // Matches whole texts only, not substrings; first throws when no shown node has the text.
    var node: SemanticsNode? = nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    // A Text inside a clickable Row has no OnClick itself, so the loop climbs to the Row. Disabled
    // clickables are passed over. If no ancestor fits, node ends as null and the !! throws.
    while (node != null && (node.config.getOrNull(SemanticsActions.OnClick) == null || SemanticsProperties.Disabled in node.config)) node = node.parent
    // The action runs directly, without touch events, and nothing is settled here, so callers
    // settle afterwards.
    node!!.config[SemanticsActions.OnClick].action!!.invoke()
}

/** Logs Kari in (an account the shop knows) through the app's own event bus, which its UserRepository serves. */
internal fun logIn(run: AppRun) = runBlocking {
    run.app.shop.state.accounts["kari@example.com"] = Account("Kari", "Nordmann", "kari@example.com", "secret1")
    val login = AuthenticationEvent.Login("kari@example.com", "secret1")
    GlobalContext.get().get<AppEventsHelper>().events.tryEmit(login)
    // The 20 s timeout bounds the wait on the event's result, and any result other than Success
    // fails the test.
    assertTrue(withTimeout(20_000) { login.result.await() } is UserResponse.Success)
}

/** The profile tab, opened from the bottom bar of the started app, shows a logged-in user's account rows. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class ProfileJobTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun theProfileTabShowsTheAccount() {
        val activity = run.start()
        run.settle(activity)
        logIn(run)
        run.settle(activity)
        // the profile tab is labelled with the user's first name once logged in
        click(activity, "Kari")

        assertEquals(run.app.getString(R.string.analytics_screen_profile), run.settle(activity))
        val shown = texts(activity)
        assertTrue(shown.toString(), listOf("Kari Nordmann", "kari@example.com", "Show orders").all { it in shown })
    }
}
