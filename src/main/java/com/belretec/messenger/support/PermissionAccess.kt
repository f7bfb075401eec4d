/*
 * Pairs a permission's current status with launching the request for it.
 */
package com.belretec.messenger.support

/** A permission's status, and the request that asks for it. */
interface PermissionAccess {
    fun status(): PermissionGrantStatus

    fun launchRequest()
}
