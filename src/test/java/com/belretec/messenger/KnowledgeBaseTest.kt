/*
 * Robolectric test of the knowledge base reached from the front page's "Find articles" button, run
 * against the stub server. It checks the list of categories, then a category expanding to show its
 * articles, then an article. For the article it checks the title and HTML body, the view counted
 * on the stub, and the reaction recorded with the feedback shown. Last, it checks the search
 * fragment for both a hit and a miss. Helpers flatten the fragment tree to find a fragment by
 * type, and read rows from the list inside the secondary section.
 */
package com.belretec.messenger

import android.app.Activity
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import android.widget.EditText
import com.belretec.messenger.support.ArticleDetailsFragment
import com.belretec.messenger.support.OverviewFragment
import com.belretec.messenger.support.SearchFragment2
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belretec.messenger.stubserver.MessengerServer
import no.norsatix.tienda.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** The front page's "Find articles" opens the knowledge base: its categories, a category's articles, an article (view counted, reaction sent), the search. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class KnowledgeBaseTest {
    /**
     * A fresh stub server per test method.
     */
    private val server = MessengerServer()

    /**
     * Unloads the SDK's modules and stops the server after every test.
     */
    @After
    fun stop() = MessengerTestSupport.reset(server)

    @Test
    fun findArticlesShowsCategoriesAndTheirArticles() {
        MessengerTestSupport.init(server) // the served settings name the Elevio company "acme"
        val activity = MessengerTestSupport.openMessenger()
        MessengerTestSupport.waitFor { activity.findViewById<TextView>(R.id.buttonStartNewConversation)?.text == "Start a conversation" }

        activity.findViewById<View>(R.id.buttonFindArticles)!!.performClick()
        MessengerTestSupport.waitFor { activity.rows().isNotEmpty() }
        assertEquals(listOf("Orders and delivery", "Your account"), activity.rows())
        // kbSettingsAsked holds one pair per request; its first element is the company the request
        // named.
        assertTrue(server.kbSettingsAsked.any { it.first == "acme" })

        // a category opens to show its articles
        activity.row("Orders and delivery").performClick()
        // More than two rows means the category has opened inline. The next assertion shows its
        // articles inserted right after it, with "Your account" pushed down.
        MessengerTestSupport.waitFor { activity.rows().size > 2 }
        assertEquals(listOf("Orders and delivery", "How do I change my order?", "When will my groceries arrive?", "Your account"), activity.rows())

        // an article opens: its title and body; the view is counted, and the reader's reaction is sent
        activity.row("How do I change my order?").performClick()
        MessengerTestSupport.waitFor { activity.article()?.findViewById<TextView>(R.id.textViewTitle)?.text?.isNotEmpty() == true }
        val article = activity.article()!!
        assertEquals("How do I change my order?", article.findViewById<TextView>(R.id.textViewTitle)!!.text.toString())
        // The article body is given to the WebView as data, not a URL; the Robolectric shadow
        // records the last loadDataWithBaseURL call so its HTML can be inspected.
        assertTrue(shadowOf(article.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.contains("before the deadline"))
        // The view count reaches the stub asynchronously after the article opens, hence the wait
        // before asserting exactly one view.
        MessengerTestSupport.waitFor { server.kbArticle("a1")!!.views == 1 }
        assertEquals(1, server.kbArticle("a1")!!.views)
        article.findViewById<View>(R.id.buttonPositive)!!.performClick()
        MessengerTestSupport.waitFor { server.kbArticle("a1")!!.reactions.isNotEmpty() }
        assertEquals(listOf("POSITIVE"), server.kbArticle("a1")!!.reactions)
        // After feedback the reaction buttons hide and a thank-you title replaces them.
        MessengerTestSupport.waitFor { article.findViewById<View>(R.id.buttonPositive)!!.visibility == View.GONE }
        assertEquals("Thank you for your feedback", article.findViewById<TextView>(R.id.textViewFeedbackTitle)!!.text.toString())

        // back on the list, the search finds the articles for what is typed, or tells it found none
        article.findViewById<View>(R.id.imageViewArrowBack)!!.performClick()
        // The back arrow removes the article fragment; the search below needs the overview visible
        // again.
        MessengerTestSupport.waitFor { activity.article() == null }
        // Focusing the overview's search field is what opens the search fragment, which the next
        // line waits for.
        activity.view<OverviewFragment>()!!.findViewById<EditText>(R.id.editTextSearch)!!.requestFocus()
        MessengerTestSupport.waitFor { activity.view<SearchFragment2>() != null }
        val search = activity.view<SearchFragment2>()!!
        // The search fragment has its own search field, separate from the overview's field of the
        // same id.
        search.findViewById<EditText>(R.id.editTextSearch)!!.setText("password")
        MessengerTestSupport.waitFor { rows(search.findViewById<RecyclerView>(R.id.recyclerView)!!).isNotEmpty() }
        assertEquals(listOf("How do I reset my password?"), rows(search.findViewById<RecyclerView>(R.id.recyclerView)!!))
        search.findViewById<EditText>(R.id.editTextSearch)!!.setText("pizza")
        // The no-results panel becoming visible is the signal that the second query's search has
        // finished.
        MessengerTestSupport.waitFor { search.findViewById<View>(R.id.includeNoResult)!!.visibility == View.VISIBLE }
        assertEquals("No results for pizza", search.findViewById<TextView>(R.id.textViewNoResults)!!.text.toString())
        assertEquals(emptyList<String>(), rows(search.findViewById<RecyclerView>(R.id.recyclerView)!!))
        // each typed query is searched once; the no-results panel comes from that search's own first page
        assertEquals(listOf("password", "pizza"), server.kbSearches())
    }

    /**
     * Null until the article fragment exists and has a view.
     */
    private fun Activity.article(): View? = view<ArticleDetailsFragment>()

    /**
     * reified keeps F available at runtime so the is check can test each fragment's type.
     */
    private inline fun <reified F : Fragment> Activity.view(): View? = all((this as FragmentActivity).supportFragmentManager.fragments).firstOrNull { it is F }?.view

    /**
     * Depth-first, parent before children.
     */
    private fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    /**
     * Scoped to the secondary section because other lists on screen use the same recyclerView id.
     */
    private fun Activity.list() = findViewById<View>(R.id.includeSecondarySection)?.findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * Empty while the secondary section is absent, so it can be polled before the knowledge base
     * opens.
     */
    private fun Activity.rows(): List<String> = list()?.let { rows(it) } ?: emptyList()

    private fun rows(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The !! means every row must have a title view; a row without one throws rather than
        // being skipped.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.dixaTextSectionItem)!!.text.toString() }
    }

    /**
     * No layout is forced here; it relies on an earlier rows() call having laid the list out.
     * first throws if the title is missing.
     */
    private fun Activity.row(title: String): View {
        val list = list()!!
        return (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.dixaTextSectionItem)?.text?.toString() == title }
    }
}
