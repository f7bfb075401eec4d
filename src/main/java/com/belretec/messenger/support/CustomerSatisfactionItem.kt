/*
 * Shows a chat rating row with a question, five mood icons, the agent's photo and a comment panel,
 * and moves it through the Initial, Responded, CommentSent and Locked states. bind fills the fixed
 * content and then calls renderState. Later StateChanged payloads call renderState again. A tap on
 * an icon runs updateSelection, which dims the other icons, animates a coloured highlight card
 * onto the chosen one, stores selectedIndex and reports the score through
 * responseSubmittedCallback. selectByIndex replays a stored index without reporting it. The save
 * button later sends the comment together with selectedIndex.
 */
package com.belretec.messenger.support

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belretec.messenger.chat.databinding.DixaItemCustomerSatisfactionBinding
import com.belretec.messenger.support.ChatMessage.CustomerSatisfaction.CustomerSatisfactionState
import com.belretec.messenger.support.ChatMessage.CustomerSatisfaction.CustomerSatisfactionState.*
import no.norsatix.tienda.R
import java.util.UUID

/**
 * The first callback carries ratings and comments out of the row, and the second asks the list to
 * scroll so the bottom of the row is visible.
 */
class CustomerSatisfactionItem(
    val message: ChatMessage.CustomerSatisfaction,
    private val responseSubmittedCallback: (MessengerAction.CustomerSatisfactionResponseSubmitted) -> Unit,
    private val requestScrollToBottomCallback: () -> Unit
) : BindableItem<DixaItemCustomerSatisfactionBinding>(message) {
    /**
     * -1 until an icon is selected, and afterwards the 1–5 value of the chosen icon. It lives on
     * the item, so a later selection of the same value returns early in updateSelection.
     */
    private var selectedIndex = -1
    override val bindingFactory: (View) -> DixaItemCustomerSatisfactionBinding = CustomerSatisfactionBinder.BINDER

    /** The row's binding as its own type; null until bound. */
    private val rowBinding get() = binding as DixaItemCustomerSatisfactionBinding?

    override fun bindWithPayload(view: View, payload: Any) {
        super.bindWithPayload(view, payload)

        // Only StateChanged payloads that carry a CustomerSatisfactionState redraw the item.
        if (payload is MessagePayload.StateChanged) {
            val state = payload.state
            if (state is CustomerSatisfactionState) {
                renderState(state)
                if (state is Locked) {
                    // Automatically scroll to bottom when Locked and thank you label appears
                    if (rowBinding?.includeAddComment?.textViewThankYouLabel?.visibility == View.VISIBLE) {
                        // One scroll runs at once, and the same callback is posted again through
                        // the label's handler to run 3000 ms later, so the row is scrolled a
                        // second time after that delay.
                        requestScrollToBottomCallback()
                        rowBinding?.run {
                            val scrollRunnable = Runnable { requestScrollToBottomCallback() }
                            includeAddComment.textViewThankYouLabel.postDelayed(scrollRunnable, 3000)
                        }
                    }
                }
            }
        }
    }

    override fun bind(v: DixaItemCustomerSatisfactionBinding) {
        v.textViewTitle.text = message.ratingQuestion

        // Only ordinal 0 of ratingType sets mood icons and labels here. Any other rating type
        // keeps whatever images and labels the layout already has.
        if (message.ratingType.ordinal == 0) {
            rowBinding?.run {
                val buttonLabelPairs = listOf(
                    imageViewIconFirst to textViewButtonLabelFirst,
                    imageViewIconSecond to textViewButtonLabelSecond,
                    imageViewIconThird to textViewButtonLabelThird,
                    imageViewIconFourth to textViewButtonLabelFourth,
                    imageViewIconFifth to textViewButtonLabelFifth
                )
                // values() returns a new array on each call, so sorting it in place does not
                // change what other callers get. After sorting by ascending score, the first icon
                // pairs with the lowest score.
                val ratings = MoodRating.values()
                ratings.sortBy { it.score }

                // zip stops at the shorter list, so five pairs take the first five ratings in
                // score order.
                buttonLabelPairs
                    .zip(ratings) { (button, label), rating -> Triple(button, label, rating) }
                    .forEach { (button, label, item) ->
                        button.setImageResource(item.iconRes)
                        // The same string serves as the visible label and the icon's content
                        // description, so screen readers read what sighted users see.
                        val content = getString(item.labelRes)
                        button.contentDescription = content
                        label.text = content
                    }
            }
        }

        v.agentPhotoView.bindAgent(name = message.agentInfo.name, photoUrl = message.agentInfo.avatarUrl)

        // The message's stored state is drawn on every bind, so a reused view shows this message's
        // step instead of leftover views from another item.
        renderState(message.state)

        // Touch handling for the comment input
        v.includeAddComment.commentEditText.setOnTouchListener(CommentTouchListener(v.includeAddComment))
    }

    override val layoutResId = R.layout.dixa_item_customer_satisfaction

    /**
     * Empty while the row is unbound, so loops over it do nothing before bind.
     */
    val iconViews: List<ImageView>
        get() = rowBinding?.let {
            listOf(
                it.imageViewIconFirst,
                it.imageViewIconSecond,
                it.imageViewIconThird,
                it.imageViewIconFourth,
                it.imageViewIconFifth
            )
        } ?: emptyList()

    /**
     * Returns the binding, or null when the row is unbound, in which case nothing happens.
     * isLoading is true for a user tap, which sends the rating. It is false when selectByIndex
     * restores a stored index, so no report is sent.
     */
    fun updateSelection(
        iconView: View,
        isLoading: Boolean
    ): DixaItemCustomerSatisfactionBinding? = rowBinding?.apply {
        iconViews.filterNot { it == iconView }
            .forEach { it.alpha = 0.6f }
        iconView.alpha = 1f

        // For example, tapping imageViewIconThird gives 3, and the MoodRating with score 3 then
        // picks the colours. A view that is not one of the five icons leaves the alphas changed
        // and stops there.
        val value = when (iconView.id) {
            R.id.imageViewIconFirst -> 1
            R.id.imageViewIconSecond -> 2
            R.id.imageViewIconThird -> 3
            R.id.imageViewIconFourth -> 4
            R.id.imageViewIconFifth -> 5
            else -> return@apply
        }

        if (selectedIndex == value) {
            // Selecting the same value again is a no-op.
            return@apply
        }

        // When no rating has this score, the highlight stays as it was, but selectedIndex is still
        // stored and the tap is still reported.
        val rating = MoodRating.values().find { it.score == value }
        if (rating != null) {
            val cardParams = cardViewSelectedButtonBackground.layoutParams as ConstraintLayout.LayoutParams

            // Only animate when the highlight is not already anchored to this icon
            if (cardParams.startToStart != iconView.id || cardParams.endToEnd != iconView.id) {
                // Both views are hidden first so the scale and fade start from nothing. Each
                // animator shows its view again in onAnimationStart.
                cardViewSelectedButtonBackground.hide()
                imageViewSelectedButtonIcon.hide()
                // GREAT, GOOD and OKAY share the happy icon, and MEH and BAD share the sad one.
                // This when lists every constant, so a new MoodRating needs a branch here before
                // it compiles.
                val res = when (rating) {
                    MoodRating.GREAT, MoodRating.GOOD, MoodRating.OKAY -> R.drawable.dixa_ic_rating_happy
                    MoodRating.MEH, MoodRating.BAD -> R.drawable.dixa_ic_rating_sad
                }
                imageViewSelectedButtonIcon.setImageResource(res)

                cardViewSelectedButtonBackground.setCardBackgroundColor(
                    getColor2(rating.colorRes)
                )
                cardViewSelectedButtonBackground.strokeColor = getColor2(rating.tintRes)
                // Anchoring both start and end to the icon centres the card on it. The params are
                // assigned back so the layout applies the new constraints.
                val layoutParams = cardViewSelectedButtonBackground.layoutParams as ConstraintLayout.LayoutParams

                layoutParams.apply {
                    startToStart = iconView.id
                    endToEnd = iconView.id
                }

                cardViewSelectedButtonBackground.layoutParams = layoutParams

                // Scales the card from 0 to 1 over 350 ms. The overshoot tension of 1.35 lets it
                // grow slightly past full size before it settles.
                val reveal = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                    addUpdateListener { valueAnimator ->
                        cardViewSelectedButtonBackground.scaleX = valueAnimator.animatedValue as Float
                        cardViewSelectedButtonBackground.scaleY = valueAnimator.animatedValue as Float
                    }

                    interpolator = OvershootInterpolator(1.35f)

                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            cardViewSelectedButtonBackground.show()
                        }
                    })
                }.apply {
                    duration = 350L
                }

                // Fades the selected icon from transparent to opaque over the same 350 ms, easing
                // out toward the end.
                val iconReveal = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                    addUpdateListener { valueAnimator ->
                        imageViewSelectedButtonIcon.alpha = valueAnimator.animatedValue as Float
                    }

                    interpolator = DecelerateInterpolator()

                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            imageViewSelectedButtonIcon.show()
                        }
                    })
                }.apply {
                    duration = 350L
                }

                // Both animators play together, so the card and its icon appear as one.
                AnimatorSet().apply {
                    playTogether(reveal, iconReveal)
                }.start()
            }
        }

        // Stored even when no rating matched, so a later save button press sends this value with
        // the comment.
        selectedIndex = value

        // Only taps report. Each report carries a new random id, the message id, the value and a
        // null comment.
        if (isLoading) {
            responseSubmittedCallback(
                MessengerAction.CustomerSatisfactionResponseSubmitted(
                    UUID.randomUUID().toString(),
                    message.messageId,
                    value,
                    null
                )
            )
        }
    }

    /**
     * Maps 1–5 to its icon and selects it without reporting. Any other index, including the
     * initial -1, does nothing.
     */
    fun selectByIndex(selectedIndex: Int) {
        rowBinding?.apply {
            val selectedView = when (selectedIndex) {
                1 -> imageViewIconFirst
                2 -> imageViewIconSecond
                3 -> imageViewIconThird
                4 -> imageViewIconFourth
                5 -> imageViewIconFifth
                else -> return@apply
            }

            updateSelection(selectedView, false)
        }
    }

    /**
     * Sets up the row for one step of the rating flow. Every branch does nothing while the row is
     * unbound.
     */
    fun renderState(state: CustomerSatisfactionState) {
        when (state) {
            is Initial -> rowBinding?.run {
                val commentRoot = includeAddComment
                // Icons take taps only in Initial and Responded, so the rating can be changed
                // until a comment is sent.
                iconViews.forEach { view ->
                    view.onClick { updateSelection(view, true) }
                }
                commentRoot.apply {
                    cardViewExpandableButtonContainer.hide()
                    imageViewCommentSavedIcon.hide()
                    textViewThankYouLabel.hide()
                    cardViewCommentContainer.hide()
                }
            }
            is Responded -> rowBinding?.run {
                val commentLayout = includeAddComment
                iconViews.forEach { view ->
                    view.onClick { updateSelection(view, true) }
                }
                // Restores the chosen icon from the state. If selectedIndex already holds that
                // index, updateSelection returns before animating.
                selectByIndex(state.index)

                val commentLabel = message.followUpQuestion
                val commentHint = message.inputFieldHint

                commentLayout.apply {
                    textViewManageComment.text = commentLabel
                    commentEditText.hint = commentHint

                    cardViewExpandableButtonContainer.show()
                    textViewManageComment.show()
                    imageViewExpandCommentArrow.hide()
                    progressBar.hide()
                    viewSavedCommentDivider.hide()
                    textViewSavedComment.hide()

                    // Toggles the comment input and then scrolls, so the newly opened panel comes
                    // into view.
                    cardViewExpandableButtonContainer.onClick {
                        MessengerHelpers2.setCommentViewsVisible(
                            commentLayout,
                            cardViewCommentContainer.visibility != View.VISIBLE
                        )
                        requestScrollToBottomCallback()
                    }
                    // Cancel only clears the text and leaves the panel open.
                    buttonCancelComment.onClick { commentEditText.setText("") }
                    buttonSaveComment.onClick {
                        val comment = commentEditText.text.toString()
                        // Blank comments are ignored. A non-blank comment goes out with the
                        // current selectedIndex and a new random id, and a scroll follows.
                        if (comment.isNotBlank()) {
                            responseSubmittedCallback.invoke(
                                MessengerAction.CustomerSatisfactionResponseSubmitted(
                                    UUID.randomUUID().toString(),
                                    message.messageId,
                                    selectedIndex,
                                    comment
                                )
                            )
                            requestScrollToBottomCallback()
                        }
                    }
                }
            }
            is CommentSent -> rowBinding?.run {
                val commentLayout = includeAddComment
                // Clearing the listeners freezes the rating while the comment is in flight. The
                // spinner takes the place of the manage label until a Locked state arrives.
                iconViews.forEach { it.setOnClickListener(null) }
                selectByIndex(state.index)
                MessengerHelpers2.setCommentViewsVisible(commentLayout, false)
                commentLayout.apply {
                    cardViewExpandableButtonContainer.show()
                    textViewManageComment.hide()
                    progressBar.show()
                    imageViewExpandCommentArrow.hide()
                }
            }
            is Locked -> rowBinding?.run {
                val commentLayout = includeAddComment
                // Read before any view changes. A visible spinner means this view has just shown
                // CommentSent, so the thank-you label and saved icon appear only in that case.
                val justSubmitted = commentLayout.progressBar.visibility == View.VISIBLE

                MessengerHelpers2.setCommentViewsVisible(commentLayout, false)
                selectByIndex(state.index)

                commentLayout.apply {
                    cardViewExpandableButtonContainer.show()
                    textViewSavedComment.text = state.comment
                    imageViewExpandCommentArrow.show()
                    textViewManageComment.show()
                    val label = message.thankYouMessage
                    textViewThankYouLabel.apply {
                        text = label
                        setVisible(justSubmitted)
                    }
                    imageViewCommentSavedIcon.setVisible(justSubmitted)
                    progressBar.hide()

                    // When the saved comment is hidden, the panel is set to its collapsed form
                    // through the same helper that the toggle below uses.
                    if (textViewSavedComment.visibility != View.VISIBLE) {
                        MessengerHelpers2.setSavedCommentExpanded(
                            commentLayout,
                            false,
                            requestScrollToBottomCallback
                        )
                    }
                }
                // Icons stop taking taps once the rating is locked.
                iconViews.forEach { it.setOnClickListener(null) }

                // Tapping the header now expands or collapses the saved comment instead of the
                // input.
                commentLayout.cardViewExpandableButtonContainer.onClick {
                    MessengerHelpers2.setSavedCommentExpanded(
                        commentLayout,
                        commentLayout.textViewSavedComment.visibility != View.VISIBLE,
                        requestScrollToBottomCallback
                    )
                }
            }
        }
    }
}
