/*
 * Suspend wrapper passing each UiEvent, with the stored handler, to handleEvent.
 */
package com.belretec.messenger.support

class EventDispatchSuspend(val handler: ViewClickBinder) {

    suspend operator fun invoke(event: UiEvent) {
        ViewClickBinder.handleEvent(handler, event)
    }
}
