/*
 * Refreshes the leave-message button state after every text edit, using the owner's isInputValid
 * result; the other two watcher callbacks do nothing.
 */
package com.belretec.messenger.support

import android.text.Editable
import android.text.TextWatcher

class LeaveMessageTextWatcher(
    val binding: ColorStateHolder,
    val owner: LeaveMessageView,
) : TextWatcher {
    override fun afterTextChanged(expression: Editable?) {
        ViewVisibility.setState(binding.buttonLeaveMessage, owner.isInputValid())
    }

    override fun beforeTextChanged(expression: CharSequence?, startIndex: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(expression: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
