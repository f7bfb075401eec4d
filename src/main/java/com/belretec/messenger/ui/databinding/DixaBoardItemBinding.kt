/*
 * Binds an inflated row layout to typed fields: bind looks up three required children by id, and
 * on success wraps the root and those children in one object whose getRoot returns the root.
 * Callers must pass the layout's root, and it must be a ConstraintLayout.
 */
package com.belretec.messenger.ui.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import no.norsatix.tienda.R

/**
 * View binding of the layout dixa_board_item: one row of the knowledge-base board (a category, an
 * article or a search hit) and of the front page's bulletin board.
 */
class DixaBoardItemBinding(
    private val rootView: ConstraintLayout,
    @JvmField val constraintLayout: ConstraintLayout,
    @JvmField val viewTopDivider: View,
    @JvmField val dixaBoardItemIcon: ImageView,
    @JvmField val dixaTextSectionItem: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): DixaBoardItemBinding {
            // id is reassigned before each lookup, so when one fails the exception names the id
            // that was not found.
            var id = R.id.viewTopDivider
            val divider = ViewBindings.findChildViewById<View>(view, id)
            if (divider != null) {
                id = R.id.dixaBoardItemIcon
                // A child found under this id that is not an ImageView throws ClassCastException
                // here, not the NullPointerException below.
                val icon = ViewBindings.findChildViewById<View>(view, id) as ImageView?
                if (icon != null) {
                    id = R.id.dixaTextSectionItem
                    val text = ViewBindings.findChildViewById<View>(view, id) as TextView?
                    if (text != null) {
                        // The root is passed twice, as rootView and as constraintLayout, so both
                        // fields hold the same object; a root that is not a ConstraintLayout
                        // throws ClassCastException.
                        return DixaBoardItemBinding(view as ConstraintLayout, view, divider, icon, text)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
