/*
 * Passes on to the delegate only Connected statuses whose verificationState is failed, not
 * verified, delayed or succeeded, and drops every other value.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class FilteringCollector3(private val delegate: FlowCollector<VerificationStatus>) :
    FlowCollector<VerificationStatus> {
    override suspend fun emit(value: VerificationStatus) {
        // Any other subclass gives null here, which fails every comparison below.
        val status = (value as? VerificationStatus.Connected)
            ?.verificationState
        // Only connected updates carrying one of these states are forwarded
        val isRetryStatus = status == VerificationState.VERIFICATION_FAILED ||
            status == VerificationState.NOT_VERIFIED ||
            status == VerificationState.VERIFICATION_DELAYED ||
            status == VerificationState.VERIFICATION_SUCCEED
        if (isRetryStatus) {
            delegate.emit(value)
        }
    }
}
