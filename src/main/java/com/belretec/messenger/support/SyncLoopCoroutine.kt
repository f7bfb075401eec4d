/*
 * Tracks one press: waits for a pointer to go down, reports onPress, then consumes events until
 * that pointer is missing from an event or no longer pressed, and reports onRelease before
 * returning.
 */
package com.belretec.messenger.support

class SyncLoopCoroutine(private val syncHelper: SelectionListener) {

    suspend fun invokeSuspend(stateHandle: TouchScope) {
        val source = TouchGestures.awaitDown(stateHandle) as TouchChange

        syncHelper.onPress()
        var event = GestureHelpers.awaitEvent(stateHandle) as TouchEvent
        while (true) {
            val participants = event.changes
            val participantCount = participants.size

            // Keep waiting while the pointer that went down is still pressed.
            var stillPressed = false
            for (i in 0 until participantCount) {
                val participant = participants.get(i) as TouchChange
                // Matching by id ties the release to the first pointer, so other pointers going
                // down or up never end the loop.
                if (TouchIds.same(participant.id, source.id) && participant.pressed) {
                    stillPressed = true
                    break
                }
            }
            if (!stillPressed) {
                syncHelper.onRelease()
                return
            }
            event = GestureHelpers.awaitEvent(stateHandle) as TouchEvent
        }
    }
}
