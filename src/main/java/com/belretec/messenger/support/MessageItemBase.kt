/*
 * Base for chat message list items. It places each subclass's content layout inside a shared frame
 * that also holds divider lines, a timestamp, a delivery status label, a status icon and a sending
 * progress bar. onViewCreated binds the frame, inflates the content layout when the container is
 * empty, hands the content binding to setViewBinding, and then sets the initial state through
 * updateViews. bindWithPayload applies partial updates. A status change refreshes the timestamp
 * and the icon, while a divider change animates the margins and fades views in or out.
 * isDividerVisible combines a flag with deliveryStatus to decide whether the dividers and
 * timestamp show.
 */
package com.belretec.messenger.support

import com.belretec.messenger.chat.databinding.DixaItemBaseDetailedMessageBinding

import androidx.viewbinding.ViewBinding
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.addListener
import androidx.core.view.children

import no.norsatix.tienda.R

abstract class MessageItemBase(
    message: ChatMessage,
) : BaseItem(message) {
    abstract val isLastInGroup: Boolean
    abstract fun setViewBinding(binding: ViewBinding)
    abstract val viewBindingFactory: (View) -> ViewBinding
    abstract val isOutgoing: Boolean
    abstract val deliveryStatus: MessageStatus
    /**
     * This layout is inflated into the message container and also returned as viewType, so items
     * with different content layouts become different view types.
     */
    abstract val layoutId: Int
    /**
     * Holds the latest content binding, set in onViewCreated and bindWithPayload. It stays null
     * until then, so setOnClickListener does nothing before the first bind.
     */
    private var viewBinding: ViewBinding? = null

    final override val layoutResId: Int get() = R.layout.dixa_item_base_detailed_message
    final override val bindingFactory: (View) -> DixaItemBaseDetailedMessageBinding = DixaItemBaseDetailedMessageBinding::bind

    final override fun onViewCreated(view: View) {
        val sq = bindingFactory(view)
        binding = sq
        var container: ViewGroup = sq.frameLayoutMessageContainer
        // The layout is inflated only when the container is empty, so a recycled view keeps its
        // existing content child. inflate with a root attaches to that root and returns it, so
        // container still refers to the frame.
        if (sq.frameLayoutMessageContainer.childCount == 0) {
            container = LayoutInflater.from(sq.root.context).inflate(layoutId, container) as ViewGroup
        }

        // children.first() throws NoSuchElementException if the container has no child.
        val newViewBinding = viewBindingFactory(container.children.first())
        viewBinding = newViewBinding
        setViewBinding(newViewBinding)
        updateViews(sq)
    }

    override fun bindWithPayload(view: View, payload: Any) {
        super.bindWithPayload(view, payload)
        val containerBinding = binding as DixaItemBaseDetailedMessageBinding?
        // Re-create the content binding from the view inside the message container.
        if (containerBinding != null) {
            viewBinding = viewBindingFactory(containerBinding.frameLayoutMessageContainer.children.first())
        }
        when (payload) {
            is MessagePayload.StatusChange -> {
                setStatusText(payload.status)
                // This passes isOutgoing || isLastInGroup. updateViews also shows the icon for
                // DefaultMessageStatus.
                updateStatusIcon(isOutgoing || isLastInGroup, payload.status)
            }
            is MessagePayload.DividerChange -> {
                val sq = binding as DixaItemBaseDetailedMessageBinding? ?: return
                val show = payload.visible
                // When showing, the margin runs from the hidden dimension to the visible one, and
                // the reverse when hiding. Each frame sets the top margin to the animated value
                // and the bottom margin to 70% of it.
                val animation =
                    if (show) {
                        ValueAnimator.ofFloat(
                            sq.getDimension(R.dimen.margin_divider_hidden),
                            sq.getDimension(R.dimen.margin_divider_visible)
                        )
                    } else {
                        ValueAnimator.ofFloat(
                            sq.getDimension(R.dimen.margin_divider_visible),
                            sq.getDimension(R.dimen.margin_divider_hidden)
                        )
                    }.apply {
                        duration = 200L
                        interpolator = AccelerateDecelerateInterpolator()
                        addUpdateListener { sq.applyVerticalMargins((it.animatedValue as Float).toInt()) }
                    }

                // The dividers and timestamp follow isDividerVisible, so even with show true they
                // are hidden unless deliveryStatus is Journeying, Failed or Sent.
                val visible = isDividerVisible(show)

                val viewsToShow = mutableListOf<View>()
                val viewsToHide = mutableListOf<View>()
                val dividerViews = if (visible) viewsToShow else viewsToHide
                dividerViews.add(sq.viewDividerStart)
                dividerViews.add(sq.viewDividerEnd)
                dividerViews.add(sq.textViewTimeStamp)
                if (show) {
                    viewsToShow.add(sq.textViewDeliveryStatusLabel)
                } else {
                    viewsToHide.add(sq.textViewDeliveryStatusLabel)
                }
                if (show) {
                    // NoneMessageStatus shows the progress bar and hides the icon. Every other
                    // status shows the icon and hides the progress bar.
                    when (deliveryStatus) {
                        DefaultMessageStatus,
                        is MessageStatus.Sent,
                        is MessageStatus.Failed,
                        is MessageStatus.Journeying,
                        is MessageStatus.Hand,
                        -> {
                            viewsToHide.add(sq.progressBarDeliveryStatusSending)
                            viewsToShow.add(sq.imageViewMessageStatus)
                        }
                        NoneMessageStatus -> {
                            viewsToShow.add(sq.progressBarDeliveryStatusSending)
                            viewsToHide.add(sq.imageViewMessageStatus)
                        }
                    }
                } else if (!show && !isOutgoing) {
                    viewsToHide.add(sq.imageViewMessageStatus)
                    viewsToHide.add(sq.progressBarDeliveryStatusSending)
                }

                // Only views whose visibility actually changes are animated. Repeating the same
                // payload therefore leaves both lists empty and produces no fade.
                val currentlyHiddenViews = viewsToShow.filter { it.visibility != View.VISIBLE }
                val currentlyVisibleViews = viewsToHide.filter { it.visibility == View.VISIBLE }
                val fadeAnimation = AnimatorSet()
                val fadeIn =
                    if (currentlyHiddenViews.isNotEmpty()) {
                        ValueAnimator.ofFloat(0f, 1f).apply {
                            currentlyHiddenViews.forEach {
                                // Hidden views become VISIBLE at zero alpha before the fade
                                // starts, so they appear gradually instead of popping in.
                                it.alpha = 0f
                                it.visibility = View.VISIBLE
                            }
                            addUpdateListener { animator ->
                                currentlyHiddenViews.forEach { it.alpha = animator.animatedValue as Float }
                            }
                            interpolator = AccelerateInterpolator()
                            duration = 150L
                        }
                    } else null
                val fadeOut =
                    if (currentlyVisibleViews.isNotEmpty()) {
                        ValueAnimator.ofFloat(1f, 0f).apply {
                            addUpdateListener { animator ->
                                currentlyVisibleViews.forEach { it.alpha = animator.animatedValue as Float }
                            }
                            // Views are set to GONE only when the fade ends. Until then they keep
                            // their space while turning transparent.
                            addListener(
                                onEnd = {
                                    currentlyVisibleViews.forEach { it.visibility = View.GONE }
                                }
                            )
                            interpolator = AccelerateInterpolator()
                            duration = 150L
                        }
                    } else null
                // If neither fade exists, fadeAnimation stays empty and the sequence just runs the
                // margin animation.
                if (fadeIn != null && fadeOut != null) {
                    fadeAnimation.playTogether(fadeIn, fadeOut)
                } else {
                    if (fadeIn != null) {
                        fadeAnimation.play(fadeIn)
                    }
                    if (fadeOut != null) {
                        fadeAnimation.play(fadeOut)
                    }
                }
                val sequence = AnimatorSet()
                // Showing opens the margins first and then fades views in. Hiding fades views out
                // first and then closes the margins.
                if (show) {
                    sequence.playSequentially(animation, fadeAnimation)
                } else {
                    sequence.playSequentially(fadeAnimation, animation)
                }
                sequence.start()
            }
        }
    }

    /**
     * The 24- or 12-hour pattern is picked from the device setting and applied to the status's
     * text. DefaultMessageStatus and NoneMessageStatus set the text to null, which empties the
     * timestamp.
     */
    fun setStatusText(messageStatus: MessageStatus) {
        val sq = binding as DixaItemBaseDetailedMessageBinding? ?: return
        sq.textViewTimeStamp.apply {
            val is24HourFormat = DateFormat.is24HourFormat(context)
            val timeFormat = sq.getString(if (is24HourFormat) R.string.timeFormat24 else R.string.timeFormat12)
            text = when (messageStatus) {
                is MessageStatus.Failed -> formatTimestamp(messageStatus.text, timeFormat)
                is MessageStatus.Journeying -> formatTimestamp(messageStatus.text, timeFormat)
                is MessageStatus.Hand -> formatTimestamp(messageStatus.text, timeFormat)
                is MessageStatus.Sent -> formatTimestamp(messageStatus.text, timeFormat)
                DefaultMessageStatus,
                NoneMessageStatus,
                -> null
            }
        }
    }

    final override fun bindViewBinding(binding: ViewBinding) {
        updateViews(binding as DixaItemBaseDetailedMessageBinding)
    }

    final override val viewType: Int get() = layoutId

    fun updateViews(binding: DixaItemBaseDetailedMessageBinding) {
        setStatusText(deliveryStatus)
        // The icon is shown for outgoing messages, for the last message in a group, and for any
        // message whose status is DefaultMessageStatus.
        updateStatusIcon(isOutgoing || isLastInGroup || deliveryStatus is DefaultMessageStatus, deliveryStatus)
        // The divider views and the timestamp need both isLastInGroup and a Journeying, Failed or
        // Sent status. The status label needs only isLastInGroup.
        binding.textViewTimeStamp.setVisible(isDividerVisible(isLastInGroup))
        binding.viewDividerStart.setVisible(isDividerVisible(isLastInGroup))
        binding.viewDividerEnd.setVisible(isDividerVisible(isLastInGroup))
        binding.textViewDeliveryStatusLabel.setVisible(isLastInGroup)
        // The margins jump straight to their end value here. Animated changes happen only in
        // bindWithPayload.
        binding.applyVerticalMargins(binding.getDimension(if (isLastInGroup) R.dimen.margin_divider_visible else R.dimen.margin_divider_hidden).toInt())
    }

    fun updateStatusIcon(showStatusIcon: Boolean, messageStatus: MessageStatus) {
        val sq = binding as DixaItemBaseDetailedMessageBinding? ?: return
        val viewsToShow = mutableListOf<View>()
        val viewsToHide = mutableListOf<View>()

        val isFailed = messageStatus is MessageStatus.Failed
        // Each status maps to a label string resource and an icon drawable. NoneMessageStatus has
        // no icon, so the image is cleared.
        val (publicStatusTextRes, statusIcon) = when (messageStatus) {
            is MessageStatus.Failed -> 2131886750 to sq.getDrawable(2131231107)
            DefaultMessageStatus -> 2131886752 to sq.getDrawable(2131231108)
            is MessageStatus.Sent -> 2131886751 to sq.getDrawable(2131231108)
            is MessageStatus.Journeying -> 2131886755 to sq.getDrawable(2131231110)
            is MessageStatus.Hand -> 2131886753 to sq.getDrawable(2131231109)
            NoneMessageStatus -> 2131886754 to null
        }
        val publicStatusText: String = sq.getString(publicStatusTextRes)
        val shadowRoot = sq.imageViewMessageStatus
        shadowRoot.setImageDrawable(statusIcon)
        sq.textViewDeliveryStatusLabel.text = publicStatusText
        // The label text doubles as the icon's content description, so screen readers announce the
        // same status.
        shadowRoot.contentDescription = publicStatusText
        val progressBar = sq.progressBarDeliveryStatusSending
        // When showStatusIcon is false, the icon and the progress bar are both hidden whatever the
        // status.
        if (showStatusIcon) {
            when {
                isFailed ||
                    messageStatus == DefaultMessageStatus ||
                    messageStatus is MessageStatus.Sent ||
                    messageStatus is MessageStatus.Journeying ||
                    messageStatus is MessageStatus.Hand
                -> {
                    viewsToHide.add(progressBar)
                    viewsToShow.add(shadowRoot)
                }
                messageStatus == NoneMessageStatus -> {
                    viewsToShow.add(progressBar)
                    viewsToHide.add(shadowRoot)
                }
            }
        } else {
            viewsToHide.add(shadowRoot)
            viewsToHide.add(progressBar)
        }
        viewsToShow.forEach { it.show() }
        viewsToHide.forEach { it.hide() }
    }

    fun setOnClickListener(l: (View) -> Unit) {
        // The listener goes on the content root rather than the frame. The lambda is adapted to
        // View.OnClickListener through a method reference.
        viewBinding?.root?.setOnClickListener(l::invoke)
    }

    /**
     * The result is true only when show is true and the status is Journeying, Failed or Sent. For
     * example, true with Sent gives true, true with DefaultMessageStatus gives false, and false
     * with any status gives false.
     */
    fun isDividerVisible(show: Boolean): Boolean {
        val isJourneying = deliveryStatus is MessageStatus.Journeying
        val isFailed = deliveryStatus is MessageStatus.Failed
        val isMessageSent = deliveryStatus is MessageStatus.Sent

        return show && (isJourneying || isFailed || isMessageSent)
    }

    companion object {
        @JvmStatic
        fun DixaItemBaseDetailedMessageBinding.applyVerticalMargins(topMargin: Int) {
            // The bottom margin is 70% of the top, truncated toward zero. A top of 20 gives 14,
            // and a top of 15 gives 10 (from 10.5).
            val bottomMargin = (topMargin * 0.7f).toInt()
            val container = frameLayoutMessageContainer
            // The cast assumes the container's parent is a ConstraintLayout. Reassigning
            // layoutParams makes the view lay out again with the new margins.
            container.layoutParams = (container.layoutParams as ConstraintLayout.LayoutParams).apply {
                this.topMargin = topMargin
                this.bottomMargin = bottomMargin
            }
        }
    }
}
