/*
 * Contract for registering delegate providers and clearing delegates; how they are stored is up to
 * the implementation.
 */
package com.belretec.messenger.support

/** Keeps delegates registered through their providers. */
interface DelegateHost {
    fun clearDelegates()

    fun registerDelegateProvider(delegateProvider: Listener4)
}
