/*
 * Hands out action handles: with a session attached, open builds a request on it with the shared
 * buffer and schedules it; otherwise it returns the shared no-op handle.
 */
package com.belretec.messenger.support

class ActionChannel(
    val source: ResultCallback2? = null,
    val handler: ((ActionScope) -> Unit)? = null
) {
    val buffer: ActionBuffer = ActionBuffer()
    var session: ChannelSession? = null

    inner class Session : ActionScope {
        val items = mutableListOf<Any>()
    }

    fun open(id: Int, version: Long): ActionHandle {
        // The field is read once into a local, so the null check and the use below see the same
        // session.
        val session = this.session
        val handle: ActionHandle
        if (session != null) {
            val request = session.Request(id, version, buffer)
            handle = request
            session.scheduler.schedule(request)
        } else {
            handle = NoOpActionHandle
        }
        return handle
    }
}
