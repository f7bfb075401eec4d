/*
 * Passes a cause computed from the wrapped continuation to u. When x() is true, a compare-and-set
 * loop on the dispatched continuation's state first decides whether to deliver the cause now or
 * return early. Afterwards l runs only when x() is false.
 */
package com.belretec.messenger.support

class ContinuationCancelHandler(
    val continuation: MC,
) : SL0() {
    override fun i(): Boolean = true

    override fun j(
        e: Throwable?,
    ) {
        val cause = continuation.o(h())
        if (continuation.x()) {
            val dispatched = continuation.v as DispatchedContinuation<*>
            // A claimed reusable continuation takes the cause and is cancelled later;
            // an already postponed cancellation is left alone.
            while (true) {
                val state = DispatchedContinuation.z.get(dispatched)
                if (state == D60.b) {
                    if (DispatchedContinuation.z.compareAndSet(dispatched, D60.b, cause)) {
                        return
                    }
                } else if (state is Throwable) {
                    return
                } else {
                    // Any other state is cleared to null so the cause is delivered below. If the
                    // swap fails, the loop rereads the state and tries again.
                    if (DispatchedContinuation.z.compareAndSet(dispatched, state, null)) {
                        break
                    }
                }
            }
        }
        continuation.u(cause)
        if (!continuation.x()) {
            continuation.l()
        }
    }
}
