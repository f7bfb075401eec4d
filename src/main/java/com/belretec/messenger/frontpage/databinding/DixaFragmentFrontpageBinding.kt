/*
 * Builds the front page binding as a tree: a root binding holding a toolbar, a content section
 * with a nested bulletin board list, and a contact-us section. Only the root's bind looks anything
 * up. It resolves every view from the root through required and hands the results to the section
 * constructors, which do no lookup of their own. Any missing id therefore stops the whole bind
 * with a NullPointerException naming the resource.
 */
package com.belretec.messenger.frontpage.databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import no.norsatix.tienda.R

/**
 * View binding of the layout dixa_fragment_frontpage and its parts (toolbar, content with the bulletin
 * board, contact-us card): the views FrontPageFragment looks up.
 */
class DixaFragmentFrontpageBinding(
    private val rootView: FrameLayout,
    @JvmField val backgroundLayout: FrameLayout,
    @JvmField val constraintLayoutFrontPage: ConstraintLayout,
    @JvmField val includeFrontpageToolbar: DixaFrontpageToolbarBinding,
    @JvmField val includeFrontpageContent: DixaFrontpageContentBinding,
    @JvmField val includeFrontpageContactUs: DixaFrontpageContactUsBinding,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): DixaFragmentFrontpageBinding {
            // The root is passed twice, as rootView and as backgroundLayout, so both refer to the
            // same FrameLayout; a root of another type throws ClassCastException here.
            val root = view as FrameLayout
            // Arguments are evaluated left to right, so the first missing id in this order is the
            // one the exception reports.
            return DixaFragmentFrontpageBinding(
                root, root,
                required(view, R.id.constraintLayoutFrontPage),
                DixaFrontpageToolbarBinding(required(view, R.id.includeFrontpageToolbar), required(view, R.id.imageViewCloseFrontPage), required(view, R.id.imageViewToolbarLogo)),
                DixaFrontpageContentBinding(
                    required(view, R.id.includeFrontpageContent), required(view, R.id.scrollView),
                    required(view, R.id.textViewTitle), required(view, R.id.textViewSubtitle),
                    required(view, R.id.buttonStartNewConversation), required(view, R.id.layoutUnseenMessagesBadge),
                    required(view, R.id.textViewUnseenMessagesBadge), required(view, R.id.buttonViewPreviousConversations),
                    required(view, R.id.buttonFindArticles), required(view, R.id.inlineSearchFragmentContainer),
                    DixaBulletinBoardBinding(required(view, R.id.includeBulletinBoard), required(view, R.id.recyclerView)),
                ),
                DixaFrontpageContactUsBinding(required(view, R.id.includeFrontpageContactUs), required(view, R.id.buttonContactUs)),
            )
        }

        /**
         * findViewById searches the whole subtree, which is why ids inside the included sections
         * resolve from the root; the unchecked cast to T means a view of the wrong type fails
         * where it is assigned.
         */
        private fun <T : View> required(root: View, id: Int): T =
            root.findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}

/**
 * Like the other section bindings below, it receives views already found and has no bind of its
 * own, so only the front page bind builds it.
 */
class DixaFrontpageToolbarBinding(
    private val rootView: ConstraintLayout,
    @JvmField val imageViewCloseFrontPage: ImageView,
    @JvmField val imageViewToolbarLogo: ImageView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

class DixaFrontpageContentBinding(
    private val rootView: LinearLayout,
    @JvmField val scrollView: NestedScrollView,
    @JvmField val textViewTitle: TextView,
    @JvmField val textViewSubtitle: TextView,
    @JvmField val buttonStartNewConversation: Button,
    @JvmField val layoutUnseenMessagesBadge: FrameLayout,
    @JvmField val textViewUnseenMessagesBadge: TextView,
    @JvmField val buttonViewPreviousConversations: Button,
    @JvmField val buttonFindArticles: Button,
    @JvmField val inlineSearchFragmentContainer: FrameLayout,
    @JvmField val includeBulletinBoard: DixaBulletinBoardBinding,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}

class DixaBulletinBoardBinding(
    private val rootView: FrameLayout,
    @JvmField val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}

class DixaFrontpageContactUsBinding(
    private val rootView: LinearLayout,
    @JvmField val buttonContactUs: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
