/*
 * Looks up the overview layout's views by id and groups them the way the layout nests them. The
 * toolbar and the error content are included layouts, so their views are searched inside their own
 * roots. The two sections share one SectionViews type, bound from each include's root. bind takes
 * the inflated root, and every lookup goes through find, which throws on a missing id instead of
 * returning null.
 */
package com.belretec.messenger.support

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import no.norsatix.tienda.R

/** The views of dixa_fragment_overview that OverviewFragment binds (the layout's hand-written view binding). */
class OverviewFragmentBinding(
    val root: View,
    val constraintLayoutRoot: View,
    val includeToolbar: Toolbar,
    val includeErrorContent: ErrorContent,
    val viewBackground: View,
    val viewContent: FrameLayout,
    val includePrimarySection: SectionViews,
    val includeSecondarySection: SectionViews,
    val shimmerContainerSuggestedArticles: View,
    val shimmerContainerCurrentTopics: View,
) {
    class Toolbar(val root: View, val imageViewArrowBack: AppCompatImageView, val editTextSearch: AppCompatEditText)
    class ErrorContent(val root: View, val buttonRefresh: AppCompatButton)
    /**
     * The same ids are looked up inside each section's root, so both included sections must
     * contain textViewBulletinBoardTitle, dividerTop and recyclerView.
     */
    class SectionViews(val root: View, val textViewBulletinBoardTitle: TextView, val dividerTop: View, val recyclerView: RecyclerView) {
        companion object {
            fun bind(root: View) = SectionViews(root, root.find(R.id.textViewBulletinBoardTitle), root.find(R.id.dividerTop), root.find(R.id.recyclerView))
        }
    }

    companion object {
        @JvmStatic
        fun bind(view: View?): OverviewFragmentBinding {
            // A null view throws NullPointerException here, before any lookup is made.
            val root = view!!
            val toolbar = root.find<View>(R.id.includeToolbar)
            val error = root.find<View>(R.id.includeErrorContent)
            return OverviewFragmentBinding(
                root,
                root.find(R.id.constraintLayoutRoot),
                Toolbar(toolbar, toolbar.find(R.id.imageViewArrowBack), toolbar.find(R.id.editTextSearch)),
                ErrorContent(error, error.find(R.id.buttonRefresh)),
                root.find(R.id.viewBackground),
                root.find(R.id.viewContent),
                SectionViews.bind(root.find(R.id.includePrimarySection)),
                SectionViews.bind(root.find(R.id.includeSecondarySection)),
                root.find(R.id.shimmerContainerSuggestedArticles),
                root.find(R.id.shimmerContainerCurrentTopics),
            )
        }
    }
}

/**
 * findViewById returns null when no view has the id; !! turns that into a NullPointerException
 * while bind runs, naming no id.
 */
private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!
