package com.belretec.messenger.support;

import kotlinx.coroutines.EventLoopImplBase;

/**
 * kotlinx.coroutines' event loop that runs its tasks on the thread that getThread gives.
 */
public abstract class ThreadEventLoop extends EventLoopImplBase {
}
