/*
 * Same pattern as the board row binding, with two required children, a title TextView and a
 * ProgressBar, looked up in order and wrapped with the root.
 */
package com.belretec.messenger.ui.databinding

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import no.norsatix.tienda.R

/** View binding of the layout dixa_show_more_item: the knowledge-base board's "show more" row. */
class DixaShowMoreItemBinding(
    private val rootView: ConstraintLayout,
    @JvmField val textViewItemTitle: TextView,
    @JvmField val progressMoreArticles: ProgressBar,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): DixaShowMoreItemBinding {
            // Lookups run in field order and stop at the first miss; id then still holds the id
            // that missed.
            var id = R.id.textViewItemTitle
            val title = ViewBindings.findChildViewById<View>(view, id) as TextView?
            if (title != null) {
                id = R.id.progressMoreArticles
                // A child under this id that is not a ProgressBar throws ClassCastException rather
                // than reaching the throw below.
                val progress = ViewBindings.findChildViewById<View>(view, id) as ProgressBar?
                if (progress != null) {
                    return DixaShowMoreItemBinding(view as ConstraintLayout, title, progress)
                }
            }
            // A layout lacking progressMoreArticles fails here with that resource name, since id
            // was last set to it.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
