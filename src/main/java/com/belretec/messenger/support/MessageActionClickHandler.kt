/*
 * Click handler for a message's bottom-sheet action: mode 0 launches DeleteMessageAction, any
 * other mode launches HideMessageAction, each on the view model's scope for messageId.
 */
package com.belretec.messenger.support

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

class MessageActionClickHandler(
  val fragment: ChatFragment2,
  val messageId: String,
  val dialog: BottomSheetDialog,
  val mode: Int,
) : Function1<View, Unit> {

  override fun invoke(view: View) {
    when (mode) {
      0 -> {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope
          .launch { DeleteMessageAction(viewModel, messageId).invoke(this) }
        // Dismisses at once without waiting; the work runs in viewModelScope, so closing the sheet
        // does not cancel it.
        dialog.dismiss()
      }
      else -> {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope
          .launch { HideMessageAction(viewModel, messageId).invoke(this) }
        dialog.dismiss()
      }
    }
  }
}
