/*
 * Flow collector that forwards true to delegate for a Connected status with VERIFICATION_SUCCEED
 * and false for every other status, never null.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.flow.FlowCollector

internal class VerificationSuccessMapper(
    private val delegate: FlowCollector<Boolean?>
) : FlowCollector<VerificationStatus> {

    override suspend fun emit(value: VerificationStatus) =
        delegate.emit(
            (value as? VerificationStatus.Connected)?.verificationState == VerificationState.VERIFICATION_SUCCEED
        )
}
