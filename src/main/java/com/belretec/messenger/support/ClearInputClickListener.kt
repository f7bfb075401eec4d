/*
 * Click handler that hides the comment views, empties the edit text, then hides the keyboard.
 */
package com.belretec.messenger.support

import android.view.View

class ClearInputClickListener(val binding: EditTextBinding) : (View) -> Unit {
    override fun invoke(v: View) {
        MessengerHelpers2.setCommentViewsVisible(binding, false)
        binding.editText.getText().clear()
        ViewVisibility.hideKeyboard(v)
    }
}
