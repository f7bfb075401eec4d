/*
 * Resumes a continuation with a result. It goes through the continuation's dispatcher when a
 * dispatch is needed, and otherwise runs inline on the current thread's event loop.
 * resumeCancellable is the entry point. safeIsDispatchNeeded and safeDispatch wrap the dispatcher
 * calls so that any failure surfaces as a DispatchException. Before a deferred run, the converted
 * state and mode 1 are stored on the continuation.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.DispatchException;

public abstract class CoroutineDispatchHelper
{
    /**
     * Sentinel tokens, each a single instance created at class load.
     */
    public static final MarkerToken UNDEFINED;
    public static final MarkerToken REUSABLE_CLAIMED;
    
    static {
        UNDEFINED = new MarkerToken("UNDEFINED");
        REUSABLE_CLAIMED = new MarkerToken("REUSABLE_CLAIMED");
    }
    
    public static final void resumeCancellable(final Continuation continuation, final Object o) {
        // Only a DispatchingContinuation carries a dispatcher; any other continuation is resumed
        // directly in the final else branch.
        if (continuation instanceof DispatchingContinuation) {
            final DispatchingContinuation c60 = (DispatchingContinuation)continuation;
            final Throwable failure = CoroutineSupport.exceptionOrNull(o);
            CauseException exception = null;
            Object o2;
            // A failed result is stored as a FailedState that wraps its throwable, and a success
            // value is stored as it is.
            if (failure == null) {
                o2 = o;
            }
            else {
                o2 = new FailedState(failure, false, 2, null);
            }
            final CoroutineDispatcher dispatcher = c60.dispatcher;
            final Continuation delegate = c60.delegate;
            // When dispatch is needed, the state is parked on the continuation and the
            // continuation itself goes to the dispatcher as the Runnable, so this call returns
            // without running the delegate.
            if (safeIsDispatchNeeded(dispatcher, delegate.getContext())) {
                c60.pendingState = o2;
                c60.resumeMode = 1;
                final CoroutineContext context = delegate.getContext();
                safeDispatch(c60.dispatcher, context, c60);
            }
            else {
                final TaskLoop loop = EventLoopHolder.current();
                // With an unconfined loop already running on this thread, the continuation is
                // queued there instead of resumed inside the current call, so nested resumes do
                // not deepen the stack.
                if (loop.isUnconfinedActive()) {
                    c60.pendingState = o2;
                    c60.resumeMode = 1;
                    loop.enqueueUnconfined(c60);
                }
                else {
                    // Marks the loop in use for the inline run; the normal path and the rethrow
                    // path each decrement it exactly once.
                    loop.incrementUseCount(true);
                    try {
                        final JobHandle job = (JobHandle)delegate.getContext().get(JobKeys.KEY);
                        // A cancelled job turns the resume into a failure that carries its
                        // cancellation exception instead of the given result.
                        if (job != null && !job.isActive()) {
                            c60.resumeWith(ResultUtils.createFailure(job.cancellationException()));
                        }
                        else {
                            final Object countOrElement = c60.countOrElement;
                            final CoroutineContext context = delegate.getContext();
                            // Installs the continuation's thread context for the inline resume;
                            // the returned old value is what restore puts back afterwards.
                            final Object oldValue = ThreadContextUtils.update(context, countOrElement);
                            if (oldValue != ThreadContextUtils.NO_ELEMENTS) {
                                exception = CoroutineContextUtils.updateUndispatchedCompletion(delegate, context, oldValue);
                            }
                            try {
                                // The inline path passes the original result o, not the
                                // FailedState built for deferred runs.
                                delegate.resumeWith(o);
                                Unit unit = Unit.INSTANCE;
                            }
                            finally {
                                // Restores the previous context when no completion record was
                                // created, or when that record's canSkipRestore returns true.
                                if (exception == null || exception.canSkipRestore()) {
                                    ThreadContextUtils.restore(context, oldValue);
                                }
                            }
                        }
                        // Runs every continuation queued on the unconfined loop during this resume
                        // before returning.
                        while (loop.processNextUnconfined()) {}
                    }
                    catch (Throwable e1) {
                        // Any throwable from the inline run goes to handleFailure; only when that
                        // also throws is the loop released early and the second error rethrown.
                        try {
                            c60.handleFailure(e1);
                        }
                        catch (Throwable e2) {
                            loop.decrementUseCount(true);
                            throw e2;
                        }
                    }
                    loop.decrementUseCount(true);
                }
            }
        }
        else {
            continuation.resumeWith(o);
        }
    }
    
    /**
     * Any throwable from dispatch becomes a DispatchException naming the dispatcher and the
     * context. The outer catch rethrows that exception unchanged, and the throw keyword only
     * satisfies the compiler, since rethrowUnchecked never returns.
     */
    public static final void safeDispatch(final CoroutineDispatcher coroutineDispatcher, final CoroutineContext coroutineContext, final Runnable runnable) {
        try {
            try {
                coroutineDispatcher.dispatch(coroutineContext, runnable);
                return;
            }
            catch (Throwable th) {
                throw new DispatchException(th, coroutineDispatcher, coroutineContext);
            }
        }
        catch (Throwable th2) {
            throw rethrowUnchecked(th2);
        }
    }
    
    /**
     * Applies the same wrapping as safeDispatch to isDispatchNeeded.
     */
    public static final boolean safeIsDispatchNeeded(final CoroutineDispatcher coroutineDispatcher, final CoroutineContext coroutineContext) {
        try {
            try {
                return coroutineDispatcher.isDispatchNeeded(coroutineContext);
            }
            catch (Throwable th) {
                throw new DispatchException(th, coroutineDispatcher, coroutineContext);
            }
        }
        catch (Throwable th2) {
            throw rethrowUnchecked(th2);
        }
    }
    
    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is,
        // checked or not.
        throw (T) thrown;
    }
}
