package com.belretec.messenger.support

    sealed class VerificationStatus {

        /**
         * Connected state carrying its verification state.
         */
        data class Connected(val verificationState: VerificationState) : VerificationStatus()

        /**
         * Socket asked to open and not yet open.
         */
        object Pending : VerificationStatus()

    }
