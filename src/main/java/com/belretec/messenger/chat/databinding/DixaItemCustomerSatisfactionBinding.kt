/*
 * Holds a satisfaction row's views as the caller passes them: five rating icons each paired with a
 * label, a card and icon for the selected choice, the title, the agent photo and the nested
 * comment binding. The parameters are ordered alphabetically rather than by rating position, so
 * imageViewIconFifth comes before imageViewIconFirst. Positional callers must follow that order,
 * or should pass the views by name.
 */
package com.belretec.messenger.chat.databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belretec.messenger.support.AddCommentBinding
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView
import com.google.android.material.card.MaterialCardView

/**
 * View binding of the layout dixa_item_customer_satisfaction (the views its binder in com.belretec.messenger.support looks up).
 */
class DixaItemCustomerSatisfactionBinding(
    private val rootView: FrameLayout,
    @JvmField val agentPhotoView: AgentPhotoView,
    @JvmField val cardViewSelectedButtonBackground: MaterialCardView,
    @JvmField val imageViewIconFifth: ImageView,
    @JvmField val imageViewIconFirst: ImageView,
    @JvmField val imageViewIconFourth: ImageView,
    @JvmField val imageViewIconSecond: ImageView,
    @JvmField val imageViewIconThird: ImageView,
    @JvmField val imageViewSelectedButtonIcon: ImageView,
    @JvmField val includeAddComment: AddCommentBinding,
    @JvmField val textViewButtonLabelFifth: TextView,
    @JvmField val textViewButtonLabelFirst: TextView,
    @JvmField val textViewButtonLabelFourth: TextView,
    @JvmField val textViewButtonLabelSecond: TextView,
    @JvmField val textViewButtonLabelThird: TextView,
    @JvmField val textViewTitle: TextView,
) : ViewBinding {
    /**
     * Returns the FrameLayout root given at construction.
     */
    override fun getRoot(): FrameLayout = rootView
}
