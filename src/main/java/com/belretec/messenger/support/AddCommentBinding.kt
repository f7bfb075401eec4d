/*
 * Binds the twelve views of a rating row's comment section. bind finds them all by id in one pass,
 * in the order of the ids array, then casts them by position into the constructor. The array and
 * the casts must therefore stay in step: moving an id without its cast gives a ClassCastException
 * or a view in the wrong role.
 */
package com.belretec.messenger.support

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import no.norsatix.tienda.R

/**
 * View binding of the add-comment part of dixa_item_customer_satisfaction (the view with id includeAddComment).
 */
class AddCommentBinding(
    private val rootView: LinearLayout,
    @JvmField val buttonCancelComment: Button,
    @JvmField val buttonSaveComment: Button,
    @JvmField val cardViewCommentContainer: MaterialCardView,
    @JvmField val cardViewExpandableButtonContainer: MaterialCardView,
    @JvmField val commentEditText: EditText,
    @JvmField val imageViewCommentSavedIcon: ImageView,
    @JvmField val imageViewExpandCommentArrow: ImageView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val textViewManageComment: TextView,
    @JvmField val textViewSavedComment: TextView,
    @JvmField val textViewThankYouLabel: TextView,
    @JvmField val viewSavedCommentDivider: View,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): AddCommentBinding {
            // Index i here is v[i] below; the last entry, the divider, stays a plain View.
            val ids = intArrayOf(
                R.id.buttonCancelComment, R.id.buttonSaveComment, R.id.cardViewCommentContainer,
                R.id.cardViewExpandableButtonContainer, R.id.commentEditText, R.id.imageViewCommentSavedIcon,
                R.id.imageViewExpandCommentArrow, R.id.progressBar, R.id.textViewManageComment,
                R.id.textViewSavedComment, R.id.textViewThankYouLabel, R.id.viewSavedCommentDivider,
            )
            // Every id is resolved before any cast, so a missing view is reported before a wrong
            // type, and the first missing id in array order is the one named.
            val v = ids.map {
                ViewBindings.findChildViewById<View>(rootView, it)
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(it))
            }
            // The root must be a LinearLayout or this cast throws.
            return AddCommentBinding(
                rootView as LinearLayout, v[0] as Button, v[1] as Button, v[2] as MaterialCardView, v[3] as MaterialCardView,
                v[4] as EditText, v[5] as ImageView, v[6] as ImageView, v[7] as ProgressBar, v[8] as TextView,
                v[9] as TextView, v[10] as TextView, v[11],
            )
        }
    }
}
