package com.belretec.messenger.support

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToUp

/** Checks on pointer changes. */
object PointerChecks {
    /** Whether the pointer went up in this change. */
    @JvmStatic
    fun isReleased(change: PointerInputChange): Boolean = change.changedToUp()
}
