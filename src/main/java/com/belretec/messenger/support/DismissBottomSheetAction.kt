/*
 * Click callback that dismisses the held bottom sheet dialog and ignores the view it receives.
 */
package com.belretec.messenger.support

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class DismissBottomSheetAction(private val dialog: BottomSheetDialog) : (View) -> Unit {
    override fun invoke(p1: View) {
        dialog.dismiss()
    }
}
