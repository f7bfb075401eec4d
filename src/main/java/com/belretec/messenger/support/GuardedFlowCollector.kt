/*
 * Forwards each status to the downstream collector, but only while the session holder reports
 * Ready.
 */
package com.belretec.messenger.support

class GuardedFlowCollector(
    val downstream: FlowCollector2,
    val sessionHolder: ActionHolder
) : FlowCollector2 {

    override suspend fun emit(value: VerificationStatus) {
        // The check runs on every emission, so values that arrive in any other state are dropped
        // rather than held.
        if (sessionHolder.status.current() is ResultState2.Ready) {
            downstream.emit(value)
        }
    }
}
