/*
 * Robolectric test of the knowledge-base article's comment flow against the stub server. It walks
 * from the front page through "Find articles", a category and an article, then gives a negative
 * reaction, which reveals the comment box. It saves a comment and checks that both the stub's
 * record for article a1 and the article view show it. The private helpers find the article
 * fragment anywhere in the fragment tree and find a row by title in the secondary-section list.
 */
package com.belretec.messenger

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belretec.messenger.stubserver.MessengerServer
import com.belretec.messenger.support.ArticleDetailsFragment
import no.norsatix.tienda.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** After the reader's reaction the article offers the comment box; the typed comment reaches the knowledge base and shows as "Your comment". */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class KnowledgeBaseCommentTest {
    /**
     * A new stub server for each test method, since JUnit creates a fresh instance per test.
     */
    private val server = MessengerServer()

    /**
     * Unloads the SDK's modules and stops the server after every test.
     */
    @After
    fun stop() = MessengerTestSupport.reset(server)

    @Test
    fun commentAfterReactionIsSentAndShown() {
        MessengerTestSupport.init(server) // the served settings name the Elevio company "acme"
        val activity = MessengerTestSupport.openMessenger()
        MessengerTestSupport.waitFor { activity.findViewById<TextView>(R.id.buttonStartNewConversation)?.text == "Start a conversation" }
        activity.findViewById<View>(R.id.buttonFindArticles)!!.performClick()
        // row returns null until the list exists and holds that title, so the click only happens
        // once the row is there.
        MessengerTestSupport.waitFor { activity.row("Orders and delivery") != null }
        activity.row("Orders and delivery")!!.performClick()
        MessengerTestSupport.waitFor { activity.row("How do I change my order?") != null }
        activity.row("How do I change my order?")!!.performClick()
        MessengerTestSupport.waitFor { activity.article()?.findViewById<TextView>(R.id.textViewTitle)?.text?.isNotEmpty() == true }
        val article = activity.article()!!
        // The comment box is looked up once and then polled; the assertions rely on the same view
        // toggling its visibility.
        val box = article.findViewById<View>(R.id.includeComment)!!
        // The comment box stays hidden until the reader reacts.
        assertEquals(View.GONE, box.visibility)

        article.findViewById<View>(R.id.buttonNegative)!!.performClick()
        MessengerTestSupport.waitFor { box.visibility == View.VISIBLE }
        // The stub records the reaction for article a1 as "NEGATIVE".
        assertEquals(listOf("NEGATIVE"), server.kbArticle("a1")!!.reactions)
        article.findViewById<EditText>(R.id.editTextComment)!!.setText("The Change button is missing")
        article.findViewById<View>(R.id.buttonSaveComment)!!.performClick()
        // The wait covers both the stub and the view, because the save request and the
        // saved-comment display complete independently.
        MessengerTestSupport.waitFor { server.kbArticle("a1")!!.comments.isNotEmpty() && article.findViewById<View>(R.id.textViewSavedComment)!!.visibility == View.VISIBLE }
        assertEquals(listOf("The Change button is missing"), server.kbArticle("a1")!!.comments)
        assertEquals("Your comment", article.findViewById<TextView>(R.id.textViewCommentTitle)!!.text.toString())
        assertEquals("The Change button is missing", article.findViewById<TextView>(R.id.textViewSavedComment)!!.text.toString())
        // Once saved, the editor is hidden and only the saved text shows.
        assertEquals(View.GONE, article.findViewById<View>(R.id.editTextComment)!!.visibility)
    }

    /**
     * Walks nested child fragments too; null until the article fragment has a view.
     */
    private fun Activity.article(): View? = all((this as FragmentActivity).supportFragmentManager.fragments).firstOrNull { it is ArticleDetailsFragment }?.view

    /**
     * Depth-first, parent before children, so a fragment and its descendants all appear in one
     * flat list.
     */
    private fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    /**
     * Returns null both when the secondary section is not yet present and when no row has that
     * title, which lets it be used directly inside waitFor.
     */
    private fun Activity.row(title: String): View? {
        val list = findViewById<View>(R.id.includeSecondarySection)?.findViewById<RecyclerView>(R.id.recyclerView) ?: return null
        // Forcing layout at a fixed 1080×1920 makes the list create its row views; rows beyond
        // that height are not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.dixaTextSectionItem)?.text?.toString() == title }
    }
}
