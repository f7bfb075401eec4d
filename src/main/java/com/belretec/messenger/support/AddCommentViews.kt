/*
 * Helpers drive the comment section held by AddCommentBinding: one opens or closes the editor, and
 * one expands or collapses the saved comment. A touch listener keeps the surrounding list from
 * taking the editor's scroll gestures. They only change views; callers choose when to call them
 * and what scroll does.
 */
package com.belretec.messenger.support

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import no.norsatix.tienda.R

/** Shows or hides the comment editor of a rating row; shown, it takes the focus and asks for the keyboard. */
fun MessengerHelpers2.setCommentViewsVisible(binding: AddCommentBinding, visible: Boolean) = with(binding) {
    listOf(cardViewCommentContainer, commentEditText, buttonSaveComment, buttonCancelComment).forEach { it.setVisible(visible) }
    if (visible) {
        commentEditText.requestFocus()
        // Focus comes first because the input method is shown for the focused view.
        val imm = commentEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(commentEditText, InputMethodManager.SHOW_IMPLICIT)
    }
}

/** Expands or collapses a rating row's saved comment; [scroll] runs only on expanding. */
fun MessengerHelpers2.setSavedCommentExpanded(binding: AddCommentBinding, expanded: Boolean, scroll: () -> Unit) = with(binding) {
    textViewSavedComment.setVisible(expanded)
    viewSavedCommentDivider.setVisible(expanded)
    imageViewExpandCommentArrow.rotation = if (expanded) 180f else 0f
    textViewManageComment.setText(if (expanded) R.string.dixa_saved_comment_hide else R.string.dixa_saved_comment_show)
    if (expanded) scroll()
}

/** Lets the comment editor scroll its own text inside the chat list while it is touched. */
class CommentTouchListener(private val binding: AddCommentBinding) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val parent = binding.root.parent ?: return false
        // Until the gesture ends with UP or CANCEL the parent is told not to intercept, so the
        // editor's text scrolls instead of the list; returning false leaves the event to the
        // editor's own handling.
        parent.requestDisallowInterceptTouchEvent(event.actionMasked != MotionEvent.ACTION_UP && event.actionMasked != MotionEvent.ACTION_CANCEL)
        return false
    }
}
