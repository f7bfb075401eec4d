/*
 * Updates the chat's expand/collapse button as the message input changes. Only afterTextChanged
 * does anything; the other two callbacks are empty.
 */
package com.belretec.messenger.support

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout

class ChatInputTextWatcher(val binding: ChatFragmentBinding) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        // More than three lines always shows the button and skips the hide check.
        if (binding.messageInput.lineCount > 3) {
            ViewVisibility.show(binding.imageButtonExpandAndCollapseChat)
            return
        }
        val viewHasFocusDivider: View = binding.viewHasFocusDivider
        // Visibility 0 is View.VISIBLE. The button is hidden only when the focus divider or the
        // toolbar motion layout is visible; otherwise its visibility is left unchanged.
        if (viewHasFocusDivider.visibility == 0 ||
            (binding.includeDixaToolbar.motionLayoutToolbar as MotionLayout).visibility == 0
        ) {
            ViewVisibility.hide(binding.imageButtonExpandAndCollapseChat)
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }
}
