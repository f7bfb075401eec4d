package com.belretec.messenger.support

import kotlinx.coroutines.flow.FlowCollector as FlowCollector2

class FilteringCollector2(
    private val downstream: FlowCollector2<VerificationStatus>,
    private val allowedKinds: List<Any>,
) : FlowCollector2<VerificationStatus> {

    /**
     * Only Connected statuses whose state is listed pass; everything else is dropped, and an empty
     * list drops all.
     */
    override suspend fun emit(value: VerificationStatus) {
        if (value is VerificationStatus.Connected) {
            if (allowedKinds.contains(value.verificationState)) {
                downstream.emit(value)
            }
        }
    }
}
