/*
 * A fixed permission answer: it reports the given status, and launching a request does nothing.
 */
package com.belretec.messenger.support

class PermissionStatusResult(permission: String, private val status: PermissionGrantStatus) : PermissionAccess {
    override fun status(): PermissionGrantStatus = status
    override fun launchRequest() {}
}
