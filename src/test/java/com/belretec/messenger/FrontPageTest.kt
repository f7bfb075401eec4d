/*
 * Robolectric tests of the messenger's front page against the stub MessengerServer. Each test
 * first sets the stub's settings, then calls MessengerTestSupport.init, opens the messenger
 * activity and polls with waitFor until views fill in. Assertions check both the views' text and
 * what the stub recorded. The @After reset unloads the SDK's modules and stops the server, so the
 * next test starts from nothing. Private helpers read row titles out of RecyclerViews and find the
 * article fragment by walking the whole fragment tree, including nested child fragments.
 */
package com.belretec.messenger

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belretec.messenger.support.ArticleDetailsFragment
import com.belretec.messenger.stubserver.MessengerServer
import no.norsatix.tienda.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/**
 * The messenger opens on its front page: the session signs in (again when the app verifies the user), the bulletins
 * of the board its fetched settings name and the conversations show; in the knowledge base's "related" display mode
 * its suggested articles show instead of "Find articles".
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class FrontPageTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets its own stub server.
     */
    private val server = MessengerServer()

    /**
     * Must run after every test: the SDK's modules keep their singletons across Koin applications,
     * and the server's port must be released.
     */
    @After
    fun stop() = MessengerTestSupport.reset(server)

    @Test
    fun showsBulletinsAndTheOpenConversation() {
        // the organization's settings name the bulletin board; the SDK fetches them with its API key
        server.settings.bulletinBoardId = "board-1"
        // Settings must be set before init, because init fetches them once from the stub and
        // stores them.
        server.settings.title = mapOf("en" to "Welcome to Tienda")
        // The returned base URL lets the test post to the stub directly, outside the SDK.
        val base = MessengerTestSupport.init(server)
        // Exactly one settings request, made with the API key that MessengerTestSupport.init
        // configures.
        assertEquals(listOf("test-key"), server.settings.askedFor)
        // Posts are sent in the opposite order to their order values (2 then 1), so the expected
        // list on the next assertion shows the front page sorts by order rather than by posting
        // sequence.
        listOf("Delivery on Sundays" to 2, "Opening hours" to 1).forEach { (title, order) ->
            val body = """{"title":"$title","content":"**$title**","order":$order}""".toRequestBody("application/json".toMediaType())
            // A plain OkHttp call straight to the stub; closing the response releases its
            // connection.
            OkHttpClient().newCall(Request.Builder().url("$base/boards/board-1/posts").post(body).build()).execute().close()
        }

        var activity = MessengerTestSupport.openMessenger()
        // waitFor returns silently after its timeout, so a page that never loads fails on the
        // assertion that follows rather than here.
        MessengerTestSupport.waitFor { activity.startButton()?.text == "Start a conversation" }
        assertEquals(listOf("Opening hours", "Delivery on Sundays"), activity.bulletins())
        // the served greeting and find-articles label show
        assertEquals(listOf("Welcome to Tienda", "We usually answer within minutes", "Find articles"), listOf(R.id.textViewTitle, R.id.textViewSubtitle, R.id.buttonFindArticles).map { activity.findViewById<TextView>(it)!!.text.toString() })
        // With no conversation yet, the unseen-messages badge stays hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layoutUnseenMessagesBadge)!!.visibility)

        // the user starts a conversation from the front page; the agent replies there
        activity.startButton()!!.performClick()
        // The chat list lives in the same activity, so no new activity is built for the
        // conversation.
        val chat = activity.findViewById<RecyclerView>(R.id.recyclerViewChat)!!
        MessengerTestSupport.waitFor { chat.childCount > 0 }
        activity.findViewById<TextView>(R.id.editTextSendANewMessage)!!.text = "Where is my order?"
        activity.findViewById<View>(R.id.imageButtonSendMessage)!!.performClick()
        // Any row whose message starts with "Thanks" counts as the agent's reply; rows without a
        // message view yield null and are skipped by the == true check.
        MessengerTestSupport.waitFor { (0 until chat.childCount).any { chat.getChildAt(it).findViewById<TextView>(R.id.textViewMessage)?.text?.startsWith("Thanks") == true } }

        // opened again, the front page offers that conversation with the agent's unseen reply
        activity = MessengerTestSupport.openMessenger()
        MessengerTestSupport.waitFor { activity.startButton()?.text == "Continue conversation" }
        // The single agent reply is the one unseen message, so the badge reads "1".
        assertEquals("1", activity.findViewById<TextView>(R.id.textViewUnseenMessagesBadge)!!.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutUnseenMessagesBadge)!!.visibility)
        assertEquals(listOf("Opening hours", "Delivery on Sundays"), activity.bulletins())

        // the app verifies the user while the session is open: the SDK signs in again with the token, and the conversation stays hers
        assertEquals(VerificationResult.SUCCESS, DixaMessenger.verifyUser("a.b.c"))
        MessengerTestSupport.waitFor { server.verifiedTokens() == listOf("a.b.c") }
        assertEquals(listOf("a.b.c"), server.verifiedTokens())
        activity = MessengerTestSupport.openMessenger()
        MessengerTestSupport.waitFor { activity.startButton()?.text == "Continue conversation" }
        // The button still offers continuing, so after sign-in with the token the earlier
        // conversation remains available.
        assertEquals("Continue conversation", activity.startButton()!!.text.toString())
    }

    @Test
    fun relatedModeShowsTheSuggestedArticles() {
        // the organization's knowledge base (Elevio) is offered as its suggested articles in place of "Find articles"
        server.settings.displayType = "related"
        MessengerTestSupport.init(server)
        val activity = MessengerTestSupport.openMessenger()
        // The board list may not exist yet; let with orEmpty turns that case into an empty list so
        // polling continues.
        MessengerTestSupport.waitFor { activity.findViewById<RecyclerView>(R.id.recyclerViewBoardItem)?.let(::titles).orEmpty().isNotEmpty() }
        val board = activity.findViewById<RecyclerView>(R.id.recyclerViewBoardItem)!!
        assertEquals(listOf("How do I change my order?", "When will my groceries arrive?", "How do I reset my password?"), titles(board))
        // In this mode the suggestions replace the "Find articles" button, which is hidden rather
        // than relabelled.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.buttonFindArticles)!!.visibility)
        assertEquals("Search", activity.findViewById<TextView>(R.id.searchBar)!!.hint.toString())

        // a suggestion opens its article
        (0 until board.childCount).map { board.getChildAt(it) }.first { it.findViewById<TextView>(R.id.dixaTextSectionItem)!!.text.toString() == "When will my groceries arrive?" }.performClick()
        MessengerTestSupport.waitFor { activity.article()?.findViewById<TextView>(R.id.textViewTitle)?.text?.isNotEmpty() == true }
        assertEquals("When will my groceries arrive?", activity.article()!!.findViewById<TextView>(R.id.textViewTitle)!!.text.toString())
    }

    /**
     * Looks through nested child fragments too, because the article fragment need not sit directly
     * in the activity; the result is null until that fragment has a view.
     */
    private fun Activity.article(): View? = all((this as FragmentActivity).supportFragmentManager.fragments).firstOrNull { it is ArticleDetailsFragment }?.view

    /**
     * Depth-first, each parent before its children: a fragment A with child B gives [A, B].
     */
    private fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    private fun Activity.startButton() = findViewById<Button>(R.id.buttonStartNewConversation)

    private fun titles(list: RecyclerView): List<String> {
        // Measuring and laying out at a fixed 1080×1920 makes the RecyclerView create its rows;
        // without this it may have no children to read. Only rows that fit within 1920 px are
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.dixaTextSectionItem)!!.text.toString() }
    }

    private fun Activity.bulletins(): List<String> {
        // Unlike titles, this reads without forcing layout, relying on the activity having already
        // laid the bulletin list out.
        val list = findViewById<RecyclerView>(R.id.recyclerView)!!
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.dixaTextSectionItem)!!.text.toString() }
    }
}
