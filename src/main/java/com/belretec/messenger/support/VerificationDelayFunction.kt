/*
 * Maps a VerificationStatus to a Long: 3000 for a VerifiedStatus and 0 for any other status.
 * INSTANCE is a shared one-argument instance.
 */
package com.belretec.messenger.support

class VerificationDelayFunction(
    arity: Int
) : LambdaBase2<VerificationStatus, Long>(arity), Function1<VerificationStatus, Long> {

    override fun invoke(isConnectedAndVerified: VerificationStatus): Long =
        if (isConnectedAndVerified is VerifiedStatus) 3000L else 0L

    companion object {
        @JvmField
        val INSTANCE = VerificationDelayFunction(1)
    }
}
