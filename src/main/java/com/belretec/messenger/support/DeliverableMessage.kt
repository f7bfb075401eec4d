/*
 * Lets any kind of sent row expose its status and detail visibility to shared code.
 */
package com.belretec.messenger.support

/**
 * A chat row the customer sent: its delivery state and whether its details (time, status) show.
 */
interface DeliverableMessage {
    val deliveryState: MessageStatus
    val isDetailsVisible: Boolean
}
