/*
 * Click callback whose n selects the action: 0 emits on the owner controller's event bus, and any
 * other value calls onSecondaryClick.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

import android.view.View

class ViewClickListener(val owner: ConversationHost, val n: Int) :
    Lambda<Unit>(1), (View) -> Unit {
    override final fun invoke(it: View) {
        when (n) {
            0 -> (this.owner.controller().eventBus as ConversationEventBus).emit()
            else -> this.owner.controller().onSecondaryClick()
        }
    }
}
