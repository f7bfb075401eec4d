/*
 * Singleton VerificationStatus whose string form is Closed.
 */
package com.belretec.messenger.support

object ClosedState : VerificationStatus() {
    override fun toString(): String {
        return "Closed"
    }
}
