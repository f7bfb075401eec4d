/*
 * Opens every row of the debug menu's two design catalogues and checks that each row leads
 * somewhere and that back returns to the list. walk repeatedly takes the last scrollable node as
 * the list, reads the first text of each clickable row, and taps the first row not yet handled. It
 * sorts rows into ones that opened something and ones that did not. Once every visible row is
 * handled, it scrolls half a list height; when a scroll shows the same rows as before, the end has
 * been reached. The test runs walk on both catalogues and checks the counts and the single row
 * that opens nothing.
 */
package no.norsatix.tienda.feature

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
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

/** The debug menu's two design catalogues; every row opens its preview screen, which shows its title. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class DesignCatalogueTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    /**
     * Returns the node's first text, otherwise the first text found depth-first among its
     * children, or null when the subtree has none.
     */
    private fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text ?: children.firstNotNullOfOrNull { it.text() }

    /**
     * Opens each row of the shown catalogue (scrolling down it) and goes back; each opened screen shows its title or
     * content. Returns the rows opened and those that open nothing.
     */
    private fun walk(activity: MainActivity): Pair<List<String>, List<String>> {
        // seen holds rows that opened a screen or sheet. closed holds rows after which the list
        // stayed and no new text appeared.
        val seen = mutableListOf<String>(); val closed = mutableListOf<String>()
        var shown = emptyList<String>()
        while (true) {
            val list = windowNodes().last { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
            // Every clickable node in the subtree counts as a row, including clickable nodes
            // nested inside another row.
            fun rows(n: SemanticsNode): List<SemanticsNode> = listOf(n).filter { it.config.getOrNull(SemanticsActions.OnClick) != null } + n.children.flatMap(::rows)
            val visible = rows(list).mapNotNull { it.text() }
            // Rows are identified by their text, so two rows with the same text are handled only
            // once.
            val next = visible.firstOrNull { it !in seen && it !in closed }
            if (next == null) {
                // A scroll that leaves the visible texts unchanged means the list could not move
                // further, so the walk ends.
                if (visible == shown) return seen to closed
                shown = visible
                // Scrolling only half the list height makes successive views overlap, so no row is
                // skipped between them.
                list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, list.size.height / 2f); idle(300); continue
            }
            val before = texts()
            tap(next); idle(1500)
            // a screen replaces the list; a sheet shows over it
            val new = texts() - before
            // If the same list node is still present and no text is new, the tap did nothing. A
            // sheet shown over the list brings new texts and so still counts as opened.
            if (windowNodes().any { it.id == list.id } && new.isEmpty()) { closed += next; continue }
            seen += next
            assertTrue(next, next in texts() || new.isNotEmpty())
            // After going back, the tapped row must be visible again, which shows that back
            // returned to this catalogue.
            activity.onBackPressedDispatcher.onBackPressed(); idle(1000)
            assertTrue(next, windowNodes().any { it.hasText(next) })
        }
    }

    /**
     * Builds a set, so order and duplicates are ignored when texts are compared before and after a
     * tap.
     */
    private fun texts() = windowNodes().mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text }.toSet()

    @Test fun theCatalogueScreensOpen() {
        val activity = run.start()
        run.settle(activity)
        openDebugMenu(run, activity)
        // The catalogue entry may sit below the composed part of the menu, so it is scrolled to
        // before the tap.
        scrollTo("Kolibri components")
        tap("Kolibri components"); idle()
        val (design, todo) = walk(activity)
        activity.onBackPressedDispatcher.onBackPressed(); idle()
        scrollTo("Feature components")
        tap("Feature components"); idle()
        val (feature, none) = walk(activity)
        // These counts are exact, so adding or removing a catalogue row changes the expected
        // numbers.
        assertEquals(design.toString(), 27, design.size)
        assertEquals(feature.toString(), 28, feature.size)
        // the popover row is marked TODO and leads nowhere
        assertEquals(listOf("Popover"), todo + none)
    }
}
