/*
 * Click listener that passes the row message's id and attachment to `onAttachmentClick`. The
 * message must be a `ReceivedAttachmentMessage`, or the cast throws.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

import android.view.View

class ItemClickHandler(
    val holder: ReceivedAttachmentItem
) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(p1: View) {
        val item = holder.message as ChatMessage.ReceivedAttachmentMessage
        holder.onAttachmentClick.invoke(item.messageId, item.attachment)
    }
}
