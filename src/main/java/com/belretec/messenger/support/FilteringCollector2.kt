/*
 * Passes downstream only Connected statuses whose verification state is in allowedKinds. Every
 * other status is dropped silently, including Connected ones with an unlisted state.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector2(
    private val downstream: FlowCollector<VerificationStatus>,
    private val allowedKinds: List<Any>,
) : FlowCollector<VerificationStatus> {

    override suspend fun emit(value: VerificationStatus) {
        if (value is VerificationStatus.Connected) {
            // An empty allowedKinds list drops every value.
            if (allowedKinds.contains(value.verificationState)) {
                downstream.emit(value)
            }
        }
    }
}
