/*
 * Forwards navigation events to the attached target, which must be a DestinationNavigator, and
 * queues them in pending while no target is attached.
 */
package com.belretec.messenger.support

class ConversationEventBus : EventReceiver {
    var target: EventSink? = null

    // Destinations posted while no target is attached
    val pending = ArrayList<ConversationEvent>()

    fun popBack() {
        // With no target attached, nothing is popped.
        target?.apply {
            val fm = (this as DestinationNavigator).fragmentManager
            fm.x(PopBackStackAction(fm, null, -1, 0), false)
        }
    }

    fun post(destination: ConversationEvent) {
        val target1 = target
        if (target1 != null) {
            (target1 as DestinationNavigator).navigate(destination)
        } else {
            pending.add(destination)
        }
    }
}
