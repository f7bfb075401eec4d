/*
 * Handles keyboard actions: mode 0 moves focus on IME_ACTION_NEXT (5), and any other mode clicks
 * submit on IME_ACTION_DONE (6).
 */
package com.belretec.messenger.support

import android.view.KeyEvent
import android.widget.TextView

class EditorActionListener(val owner: MessageColors, val mode: Int) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var handled = false
        // Returning true consumes the action. Any other action id returns false, so the default
        // handling still runs. The key event is not read.
        when (mode) {
            0 -> {
                if (actionId == 5) {
                    owner.getBinding().nextInput.requestFocus()
                    handled = true
                }
                return handled
            }
            else -> {
                if (actionId == 6) {
                    owner.getBinding().submitButton.performClick()
                    handled = true
                }
                return handled
            }
        }
    }
}
