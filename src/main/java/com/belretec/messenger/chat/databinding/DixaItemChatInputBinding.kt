/*
 * Binds a chat input row and its nested answer field in one pass. bind finds eleven required
 * descendants of the row root: the first seven belong to the row and the last four to the answer
 * part. It then builds EditContent from the includeEditContent view and those four children.
 * Because the search starts at the row root and covers the whole tree, the answer field's children
 * are found without first descending into the included view.
 */
package com.belretec.messenger.chat.databinding

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import no.norsatix.tienda.R

/**
 * View binding of the layout dixa_item_chat_input (the views ChatInputItem looks up); [includeEditContent] binds its
 * answer field part.
 */
class DixaItemChatInputBinding(
    private val rootView: LinearLayout,
    @JvmField val agentPhotoView: AgentPhotoView,
    @JvmField val cardViewAnswerResult: MaterialCardView,
    @JvmField val includeEditContent: EditContent,
    @JvmField val textViewMessage: TextView,
    @JvmField val textViewResultAnswer: TextView,
    @JvmField val textViewResultLabel: TextView,
    @JvmField val textViewTimeStamp: TextView,
) : ViewBinding {
    /**
     * Returns the row's LinearLayout root.
     */
    override fun getRoot(): LinearLayout = rootView

    /** The answer field part of the row (the view with id includeEditContent). */
    class EditContent(
        private val rootView: ConstraintLayout,
        @JvmField val buttonSend: MaterialButton,
        @JvmField val editTextAnswer: EditText,
        @JvmField val progressChatInput: ProgressBar,
        @JvmField val textViewAnswerLabel: TextView,
    ) : ViewBinding {
        /**
         * The answer part's root is the includeEditContent view itself, cast to ConstraintLayout.
         */
        override fun getRoot(): ConstraintLayout = rootView
    }

    /**
     * Holds the factory that builds the row binding and its nested answer binding together.
     */
    companion object {
        /**
         * Lets Java code call bind as a static method.
         */
        @JvmStatic
        fun bind(rootView: View): DixaItemChatInputBinding {
            // Indices 0 to 6 match the row's fields, and 7 to 10 match the answer part's fields in
            // the order EditContent takes them. Moving an id breaks the casts below.
            val views = intArrayOf(
                R.id.agentPhotoView, R.id.cardViewAnswerResult, R.id.includeEditContent, R.id.textViewMessage,
                R.id.textViewResultAnswer, R.id.textViewResultLabel, R.id.textViewTimeStamp, R.id.buttonSend,
                R.id.editTextAnswer, R.id.progressChatInput, R.id.textViewAnswerLabel,
            ).map {
                // Any absent id aborts binding with a NullPointerException that names it, so a
                // partly bound row is never returned.
                ViewBindings.findChildViewById<View>(rootView, it)
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(it))
            }
            // The constructor order differs from the lookup order. EditContent is built from index
            // 2 as its root plus indices 7 to 10, and it goes in third, followed by indices 3 to
            // 6. For example, views[7] becomes buttonSend and views[10] becomes
            // textViewAnswerLabel.
            return DixaItemChatInputBinding(
                rootView as LinearLayout, views[0] as AgentPhotoView, views[1] as MaterialCardView,
                EditContent(views[2] as ConstraintLayout, views[7] as MaterialButton, views[8] as EditText, views[9] as ProgressBar, views[10] as TextView),
                views[3] as TextView, views[4] as TextView, views[5] as TextView, views[6] as TextView,
            )
        }
    }
}
