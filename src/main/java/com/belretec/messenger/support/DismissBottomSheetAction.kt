package com.belretec.messenger.support

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog as e

/**
 * Click handler that dismisses the given dialog and ignores the clicked view.
 */
class DismissBottomSheetAction(private val dialog: e) : (View) -> Unit {
    override fun invoke(p1: View) {
        dialog.dismiss()
    }
}
