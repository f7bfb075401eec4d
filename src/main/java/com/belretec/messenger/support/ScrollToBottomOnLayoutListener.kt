/*
 * Scrolls to the bottom once, on the first layout change, then detaches itself; the scroll is
 * posted to run after the callback returns.
 */
package com.belretec.messenger.support

import android.view.View
import androidx.core.widget.NestedScrollView

class ScrollToBottomOnLayoutListener(private val scrollView: NestedScrollView): View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        view.removeOnLayoutChangeListener(this)
        scrollView.post { scrollView.fullScroll(View.FOCUS_DOWN) }
    }
}
