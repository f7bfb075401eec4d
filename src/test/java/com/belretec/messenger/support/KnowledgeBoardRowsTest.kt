package com.belretec.messenger.support

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import no.norsatix.tienda.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowLooper

/** The board lists a category, its articles and "show more"; tapping them reports their ids. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class KnowledgeBoardRowsTest {
    @Test
    fun boardRowsShowAndReportTaps() {
        val app = RuntimeEnvironment.getApplication()
        val taps = mutableListOf<String>()
        val article = ArticleSummary("a1", "How do I <em>return</em> an item?", null)
        val category = ArticleCategory("c1", "Returns", listOf(article), ArticleCategory.PageInfo(3, null), null, true)
        val adapter = FrontPageAdapter()
        val list = RecyclerView(app).apply {
            layoutManager = LinearLayoutManager(app)
            this.adapter = adapter
        }

        adapter.submitList(
            listOf(
                BoardCategoryItem(category, { taps += "category:$it" }, 0),
                SearchArticleItem(article, clickHandler = { taps += "article:$it" }),
                ShowMoreItem(category, { taps += "more:$it" }, 0xff000000.toInt()),
            )
        )
        ShadowLooper.idleMainLooper()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        fun text(row: Int, id: Int) = list.getChildAt(row).findViewById<TextView>(id)!!.text.toString()
        assertEquals("Returns", text(0, R.id.dixaTextSectionItem))
        assertEquals("How do I return an item?", text(1, R.id.dixaTextSectionItem))
        assertEquals("Show more", text(2, R.id.textViewItemTitle))
        (0..2).forEach { list.getChildAt(it).performClick() }
        assertEquals(listOf("category:c1", "article:a1", "more:c1"), taps)
    }
}
