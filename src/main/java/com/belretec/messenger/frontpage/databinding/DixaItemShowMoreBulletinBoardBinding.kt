/*
 * Holds the root and the show-more row's inner layout and text of a bulletin board item; it has no
 * bind, so its creator passes views already found.
 */
package com.belretec.messenger.frontpage.databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of the layout dixa_item_show_more_bulletin_board (the views its binder in com.belretec.messenger.support looks up).
 */
class DixaItemShowMoreBulletinBoardBinding(
    private val rootView: ConstraintLayout,
    @JvmField val constraintLayoutShowMore: ConstraintLayout,
    @JvmField val textViewShowMore: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
