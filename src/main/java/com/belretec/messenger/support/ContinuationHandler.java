/*
 * Three-argument callback whose kind picks the action. Kind 0 runs a handler with the stored
 * argument and the coroutine context passed third, and any other kind hands an OwnedLock to a
 * waiting owner and releases it.
 */
package com.belretec.messenger.support;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class ContinuationHandler implements ContentFunction {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ContinuationHandler(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                HandlerInvoker.invokeHandler((Function1) this.target, this.argument, (CoroutineContext) obj3);
                return Unit.INSTANCE;
            default:
                OwnedLock.Waiter waiter = (OwnedLock.Waiter) this.argument;
                OwnedLock lock = (OwnedLock) this.target;
                // The waiter is recorded as the lock's owner before release is called with that
                // same owner, so both steps use waiter.owner.
                OwnedLock.ownerUpdater.set(lock, waiter.owner);
                lock.release(waiter.owner);
                return Unit.INSTANCE;
        }
    }
}
