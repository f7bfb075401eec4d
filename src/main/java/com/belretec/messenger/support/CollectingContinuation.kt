/*
 * Suspends while the holder's updates are collected into a StateCollector for owner.
 */
package com.belretec.messenger.support

public suspend fun collectInto(owner: InitialRefreshEmitter, flow: FlowHolder) = flow.updates.collect(StateCollector(owner))
