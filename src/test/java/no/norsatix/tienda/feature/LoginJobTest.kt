/*
 * Holds shared helpers that drive compose screens through their semantics, plus a login test.
 * type, clickLast and clickInDialog find nodes by action or text and invoke their semantics
 * actions directly. restarted follows the relaunch the app performs after login or logout and
 * returns a fresh running MainActivity. The test seeds an account in the stub shop, logs in
 * through the profile tab's form and checks two things: the shop's sessions, and the restarted
 * app's greeting.
 */
package no.norsatix.tienda.feature

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.R
import no.norsatix.tienda.app.MainActivity
import no.norsatix.tienda.stubserver.Account
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Types [text] into the [index]th shown text field, as the keyboard would. */
internal fun type(activity: MainActivity, index: Int, text: String) {
    // Only nodes exposing SetText count as text fields, so index 0 is the first editable field in
    // tree order; an index past the end throws.
    val field = nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
    // Focus is requested before the text is set, as it would be when a user taps the field.
    field.config[SemanticsActions.RequestFocus].action!!.invoke()
    field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
}

/** Clicks the last shown node with [text] (a form's button below a title of the same text). */
internal fun clickLast(activity: MainActivity, text: String) {
    var node = nodes(activity).last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    // Text nodes are often not clickable themselves, so this climbs the parents until one has
    // OnClick; reaching the root without one throws on parent!!.
    while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
    node.config[SemanticsActions.OnClick].action!!.invoke()
}

/** Clicks the node with [text] in the latest dialog's own window (or the clickable it is part of). */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
internal fun clickInDialog(text: String) {
    fun roots(v: View): List<RootForTest> = listOfNotNull(v as? RootForTest) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
    fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
    // A dialog lives in its own window outside the activity's view tree, so roots are gathered
    // from the latest dialog's decor view. Each root is measured and laid out first, so its
    // semantics tree is current.
    val shown = roots(ShadowDialog.getLatestDialog().window!!.decorView).flatMap { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) }
    var node = shown.last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
    node.config[SemanticsActions.OnClick].action!!.invoke()
}

/** The MainActivity the app started in place of [activity] (its restart), running. */
internal fun restarted(activity: MainActivity): MainActivity {
    val next = shadowOf(activity).nextStartedActivity
    // The app restarts by finishing this activity and starting a new MainActivity; the assertion
    // fails if either did not happen.
    assertTrue(activity.isFinishing && next.component?.className == MainActivity::class.java.name)
    // Robolectric only records started intents, so the recorded one is built into a real activity
    // and taken through setup here.
    return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
}

/** A guest logs in with the login form, reached from the profile tab; the app restarts logged in. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class LoginJobTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun aGuestLogsInThroughTheForm() {
        val state = run.app.shop.state
        state.accounts["kari@example.com"] = Account("Kari", "Nordmann", "kari@example.com", "secret1")
        val activity = run.start()
        run.settle(activity)
        click(activity, "Sign in")
        run.settle(activity)
        click(activity, "Log in to your account")
        assertEquals(run.app.getString(R.string.analytics_screen_login), run.settle(activity))

        // The e-mail is typed with a capital letter while the account key and the session check
        // use lowercase, so login must match the address regardless of case.
        type(activity, 0, "Kari@example.com")
        type(activity, 1, "secret1")
        clickLast(activity, "Log in")
        run.settle(activity)
        // the shop handed out a session for Kari, and the restarted app is hers
        assertTrue(state.sessions.toString(), "kari@example.com" in synchronized(state) { state.sessions.values.toList() })
        val again = restarted(activity)
        run.settle(again)
        // the restarted app first offers its notification settings
        click(again, "Close")
        run.settle(again)
        assertTrue(texts(again).toString(), "Kari" in texts(again))
    }
}
