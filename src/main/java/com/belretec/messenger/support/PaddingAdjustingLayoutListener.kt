/*
 * One-shot layout listener that, after the observed view's first layout change, sets the recycler
 * view's top padding to the toolbar container's height and keeps its other three paddings.
 */
package com.belretec.messenger.support

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class PaddingAdjustingLayoutListener(val recyclerView: RecyclerView, val binding: ChatViewBinding) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first makes the update run only once, so later changes to the toolbar
        // height are not followed.
        view.removeOnLayoutChangeListener(this)

        val paddingLeft = recyclerView.paddingLeft
        val paddingTop = (binding.toolbarLayout.container as ConstraintLayout).height
        val paddingRight = recyclerView.paddingRight
        val paddingBottom = recyclerView.paddingBottom
        recyclerView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }
}
