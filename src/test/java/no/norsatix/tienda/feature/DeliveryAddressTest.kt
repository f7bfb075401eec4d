/*
 * Runs the delivery-address screens end to end in Robolectric against the app's in-process stub
 * shop, and provides semantics helpers that the other feature tests in this package also call. The
 * test seeds one address in the shop state, starts and logs in, and opens the address list through
 * a link. It then adds, deletes and edits addresses, checking both the shop's stored streets and
 * the rendered texts after each step. The helpers open a link, advance frames, or find a semantics
 * node by its text, action or label and invoke that action directly. Each helper that changes the
 * screen ends with frames, so the next lookup reads the recomposed tree.
 */
package no.norsatix.tienda.feature

import android.app.Instrumentation
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.R
import no.norsatix.tienda.app.MainActivity
import no.norsatix.tienda.stubserver.Address
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Opens [link] in the running app as the system hands a link to the single-top MainActivity. */
internal fun open(activity: MainActivity, link: String) =
    Instrumentation().callActivityOnNewIntent(activity, Intent(Intent.ACTION_VIEW, Uri.parse(link)))

/** Lets frames come in small steps (a text field asks for focus 100 ms after it shows, which needs its laid-out text). */
internal fun frames(activity: MainActivity) = repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); nodes(activity) }

/**
 * Kari's delivery addresses from the shop's address link: an address is searched and added (one in an area the
 * shop doesn't serve is refused), another deleted after the confirm dialog, the remaining one edited to a new street.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class DeliveryAddressTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun addressesAreAddedDeletedAndEdited() {
        val shop = run.app.shop
        // The state is changed only while holding its monitor, which is the same lock the
        // assertions take when they read it. nextAddress is moved past the seeded key 1 so that
        // the added address does not reuse that key.
        synchronized(shop.state) { shop.state.addresses[1] = Address(1, "Storgata 1", "0155", "Oslo"); shop.state.nextAddress = 2 }
        val activity = run.start()
        run.settle(activity)
        logIn(run)
        open(activity, "${shop.base}/delivery-addresses")
        // The value settle returns is compared with the list screen's analytics name, which proves
        // the link landed on the address list. Passing texts as the message prints everything
        // shown if the check fails.
        assertEquals(run.app.getString(R.string.analytics_screen_delivery_list), run.settle(activity))
        assertTrue(texts(activity).toString(), "Storgata 1, 0155 Oslo" in texts(activity))

        click(activity, "Add address")
        // The following type call acts on the first node that has SetText, so the form's field
        // must be composed and focused first.
        frames(activity)
        // Types the query and settles so the search results arrive. It then clicks the result
        // whose text matches exactly and settles again, so the chosen address is checked before
        // the next step.
        fun pick(query: String, result: String) { type(activity, query); run.settle(activity); click(activity, result); run.settle(activity) }
        pick("Strandgata", "Strandgata 2, 9950 VARDO")
        // The refused address leaves the form open, so the second pick replaces it in the same
        // form.
        assertTrue(texts(activity).toString(), "We do not deliver to this address" in texts(activity))
        pick("Bryggen", "Bryggen 7, 5003 BERGEN")
        // The Save button sits below the visible part of the form and has to be scrolled into
        // composition before it can be clicked.
        scroll(activity)
        click(activity, "Save address")
        run.settle(activity)
        // The comparison relies on the map's iteration order: the seeded address comes first and
        // the added one after it.
        assertEquals(listOf("Storgata 1", "Bryggen 7"), synchronized(shop.state) { shop.state.addresses.values.map { it.street } })
        scroll(activity)
        // Search results show the city in capitals, while the saved card shows it in title case,
        // so this string differs from the one picked.
        assertTrue(texts(activity).toString(), "Bryggen 7, 5003 Bergen" in texts(activity))

        // The card is found by a prefix of its text. For example, "Bryggen 7" matches "Bryggen 7,
        // 5003 Bergen". The delete only opens a confirm dialog, which dialogClick answers.
        action(activity, "Bryggen 7", "Delete address")
        run.settle(activity)
        dialogClick("Delete")
        run.settle(activity)
        assertEquals(listOf("Storgata 1"), synchronized(shop.state) { shop.state.addresses.values.map { it.street } })

        // The edit changes the remaining address in place: afterwards the shop holds one street,
        // not two.
        action(activity, "Storgata 1", "Edit address")
        frames(activity)
        pick("Munkegata", "Munkegata 3, 7011 TRONDHEIM")
        scroll(activity)
        click(activity, "Save address")
        run.settle(activity)
        assertEquals(listOf("Munkegata 3"), synchronized(shop.state) { shop.state.addresses.values.map { it.street } })
        assertTrue(texts(activity).toString(), "Munkegata 3, 7011 Trondheim" in texts(activity))
    }
}

/** Runs the accessibility action [label] of the shown card that holds [text]. */
internal fun action(activity: MainActivity, text: String, label: String) {
    // Flattens a subtree depth-first, with the node itself first.
    fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    // Keeps nodes that carry a custom action with this label and have some text in their subtree
    // starting with the given text. When several match, the last in nodes' order is used, and if
    // none match, last throws.
    nodes(activity).last { n -> n.config.getOrNull(SemanticsActions.CustomActions).orEmpty().any { it.label == label } &&
        n.all().any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.startsWith(text) } } }
        .config[SemanticsActions.CustomActions].first { it.label == label }.action()
}

/**
 * The opt-in covers the experimental Compose test-root API that the lookup below uses.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
private fun dialogNodes(): List<SemanticsNode> {
    fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    // Collects every Compose root in a view hierarchy by recursing through each ViewGroup's
    // children.
    fun roots(v: View): List<RootForTest> = listOfNotNull(v as? RootForTest) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
    // Dialogs live in their own windows, outside the activity's views, so their roots are found
    // from each dialog's decor view. getShownDialogs also returns dialogs already dismissed, which
    // the isShowing filter drops. Layout is forced before the unmerged semantics are read so that
    // pending changes are included.
    return ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { roots(it.window!!.decorView) }.flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.unmergedRootSemanticsNode.all() }
}

/** Clicks the button with [text] in the shown dialog. */
internal fun dialogClick(text: String) {
    // In the unmerged tree, the node with the exact text is usually the label inside the button
    // rather than the clickable node itself.
    var node: SemanticsNode? = dialogNodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    // Climbs parents to the first node that has OnClick. If no ancestor has one, node ends up null
    // and the next line's !! throws.
    while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
    node!!.config[SemanticsActions.OnClick].action!!.invoke()
}

/** Types [text] into the shown text field. */
internal fun type(activity: MainActivity, text: String) {
    // Assumes the wanted field is the first node with SetText. SetText replaces the field's whole
    // content instead of appending to it.
    nodes(activity).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    frames(activity)
}

/** Scrolls the shown list to its end (content below the screen is not composed). */
internal fun scroll(activity: MainActivity) {
    // Takes the last scrollable node in nodes' order and scrolls it 5000 px down, which these
    // tests treat as reaching the end.
    nodes(activity).last { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 5000f)
    frames(activity)
}
