/*
 * Passes a value downstream only when it equals Connected with VERIFICATION_SUCCEED or
 * VERIFICATION_DELAYED, or equals the DefaultVerificationStatus instance; anything else, null
 * included, is dropped.
 */
package com.belretec.messenger.support

class VerificationFilterCollector(val downstream: FlowCollector2) : FlowCollector2 {

    override suspend fun emit(value: Any?) {
        val op = value as VerificationStatus?
        if (op == VerificationStatus.Connected(VerificationResult.VERIFICATION_SUCCEED) || op == VerificationStatus.Connected(VerificationResult.VERIFICATION_DELAYED) || op == DefaultVerificationStatus.instance) {
            downstream.emit(value)
        }
    }
}
