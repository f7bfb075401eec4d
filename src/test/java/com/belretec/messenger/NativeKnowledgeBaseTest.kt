/*
 * Robolectric test of the native knowledge base, selected through a help center id in the stub's
 * settings and shown in "related" mode. It follows a suggested article from the front page through
 * its view count, negative reaction and comment, all recorded on the stub for article a3. It then
 * opens the knowledge base from the board's search icon and checks the suggestions and categories,
 * expands a category, and searches. Helpers flatten the fragment tree to find fragments by type
 * and read row titles from RecyclerViews, forcing layout first.
 */
package com.belretec.messenger

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belretec.messenger.stubserver.MessengerServer
import com.belretec.messenger.support.ArticleDetailsFragment
import com.belretec.messenger.support.OverviewFragment
import com.belretec.messenger.support.SearchFragment2
import no.norsatix.tienda.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/**
 * The native knowledge base: with the messenger's settings naming a help center (integrations.knowledge) in the
 * "related" display mode, the front page shows the help center's suggested articles in place of "Find articles";
 * opening one counts a view, the reaction is sent as its rating, the comment reaches it; the board's search icon opens
 * the knowledge base (its suggestions, categories and articles), and the search finds its articles.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class NativeKnowledgeBaseTest {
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
    fun showsTheHelpCentersSuggestionsAndArticles() {
        // Both settings must be in place before init, which fetches them once.
        server.settings.helpCenterId = "hc-1" // the messenger's settings name the help center
        server.settings.displayType = "related"
        MessengerTestSupport.init(server)
        val activity = MessengerTestSupport.openMessenger()
        MessengerTestSupport.waitFor { activity.findViewById<TextView>(R.id.buttonStartNewConversation)?.text == "Start a conversation" }

        val board = activity.findViewById<RecyclerView>(R.id.recyclerViewBoardItem)!!
        // rows forces layout on each poll, so the board's rows exist once this wait ends.
        MessengerTestSupport.waitFor { rows(board).isNotEmpty() }
        assertEquals(listOf("How do I change my order?", "When will my groceries arrive?", "How do I reset my password?"), rows(board))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.buttonFindArticles)!!.visibility)
        // row does not force layout; it relies on the rows call in the wait above.
        row(board, "How do I reset my password?").performClick()
        MessengerTestSupport.waitFor { activity.view<ArticleDetailsFragment>()?.findViewById<TextView>(R.id.textViewTitle)?.text?.isNotEmpty() == true }
        val article = activity.view<ArticleDetailsFragment>()!!
        assertEquals("How do I reset my password?", article.findViewById<TextView>(R.id.textViewTitle)!!.text.toString())
        // The body is given to the WebView as data; the shadow records the last such call.
        assertTrue(shadowOf(article.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.contains("Forgot password"))
        // The view reaches the stub asynchronously, hence the wait before asserting exactly one
        // view.
        MessengerTestSupport.waitFor { server.kbArticle("a3")!!.views == 1 }
        assertEquals(1, server.kbArticle("a3")!!.views)
        article.findViewById<View>(R.id.buttonNegative)!!.performClick()
        MessengerTestSupport.waitFor { article.findViewById<View>(R.id.includeComment)!!.visibility == View.VISIBLE }
        // On the native help center the reaction is recorded as the article's rating.
        assertEquals(listOf("NEGATIVE"), server.kbArticle("a3")!!.reactions)
        article.findViewById<EditText>(R.id.editTextComment)!!.setText("The e-mail never came")
        article.findViewById<View>(R.id.buttonSaveComment)!!.performClick()
        MessengerTestSupport.waitFor { server.kbArticle("a3")!!.comments.isNotEmpty() }
        assertEquals(listOf("The e-mail never came"), server.kbArticle("a3")!!.comments)

        // back on the front page, the board's search icon opens the knowledge base: the suggestions, most viewed first, and the categories
        article.findViewById<View>(R.id.imageViewArrowBack)!!.performClick()
        // The board's search icon is only reachable once the article is closed.
        MessengerTestSupport.waitFor { activity.view<ArticleDetailsFragment>() == null }
        activity.findViewById<View>(R.id.search)!!.performClick()
        MessengerTestSupport.waitFor { activity.rows().isNotEmpty() }
        assertEquals(listOf("Orders and delivery", "Your account"), activity.rows())
        // The primary section holds the suggestions and the secondary section holds the
        // categories; both use the recyclerView id, so each is looked up within its section.
        val suggested = activity.findViewById<View>(R.id.includePrimarySection)!!.findViewById<RecyclerView>(R.id.recyclerView)!!
        MessengerTestSupport.waitFor { rows(suggested).isNotEmpty() }
        // Only a3 was viewed in this test (one view, the others none), so with the most viewed
        // first it moves ahead of the order shown on the board.
        assertEquals(listOf("How do I reset my password?", "How do I change my order?", "When will my groceries arrive?"), rows(suggested))
        activity.row("Your account").performClick()
        MessengerTestSupport.waitFor { activity.rows().size > 2 }
        // "Your account" is the last category, so its single article is appended after it.
        assertEquals(listOf("Orders and delivery", "Your account", "How do I reset my password?"), activity.rows())

        // the search, from the overview's search field
        activity.view<OverviewFragment>()!!.findViewById<EditText>(R.id.editTextSearch)!!.requestFocus()
        MessengerTestSupport.waitFor { activity.view<SearchFragment2>() != null }
        val search = activity.view<SearchFragment2>()!!
        search.findViewById<EditText>(R.id.editTextSearch)!!.setText("groceries")
        // The list type is inferred from the rows parameter, so findViewById needs no type
        // argument here.
        MessengerTestSupport.waitFor { rows(search.findViewById(R.id.recyclerView)!!).isNotEmpty() }
        assertEquals(listOf("When will my groceries arrive?"), rows(search.findViewById(R.id.recyclerView)!!))
    }

    /**
     * reified lets each fragment be tested against F at runtime.
     */
    private inline fun <reified F : Fragment> Activity.view(): View? = all((this as FragmentActivity).supportFragmentManager.fragments).firstOrNull { it is F }?.view

    /**
     * Depth-first, parent before children.
     */
    private fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    /**
     * Empty while the secondary section is absent, so it can be polled before the knowledge base
     * opens.
     */
    private fun Activity.rows(): List<String> = findViewById<View>(R.id.includeSecondarySection)?.findViewById<RecyclerView>(R.id.recyclerView)?.let { rows(it) } ?: emptyList()

    private fun rows(list: RecyclerView): List<String> {
        // Layout at a fixed 1080×1920 makes the list create its rows; rows beyond that height are
        // not read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.dixaTextSectionItem)!!.text.toString() }
    }

    /**
     * Throws if the secondary section is absent; it relies on an earlier rows() call having laid
     * the list out.
     */
    private fun Activity.row(title: String): View = row(findViewById<View>(R.id.includeSecondarySection)!!.findViewById(R.id.recyclerView)!!, title)

    /**
     * first throws when no row has that title; rows without a title view are skipped by the
     * null-safe comparison.
     */
    private fun row(list: RecyclerView, title: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.dixaTextSectionItem)?.text?.toString() == title }
}
