/*
 * Scoped coroutine that keeps a per-thread thread-context snapshot and restores it when resuming
 * or when completing undispatched. The constructor adds SelfKeyedElement to the context when it is
 * absent. When the continuation's context holds no CoroutineDispatcher under that key, it captures
 * the state, restores it at once, and saves the snapshot. afterResume first applies any saved
 * snapshot, then resumes the continuation with the thread context updated. Afterwards it restores
 * that context when there is no undispatched completion or when canSkipRestore returns true.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class ThreadLocalCoroutine extends ScopedCoroutine {
    public final ThreadLocal threadLocal = new ThreadLocal();
    /**
     * Set once a snapshot is saved, so restore and canSkipRestore ignore the ThreadLocal before
     * that.
     */
    private volatile boolean threadLocalIsSet;

    public ThreadLocalCoroutine(@NotNull CoroutineContext coroutineContext, @NotNull Continuation<Object> continuation) {
        super((coroutineContext.get(SelfKeyedElement.INSTANCE) == null ? coroutineContext.plus(SelfKeyedElement.INSTANCE) : coroutineContext), continuation);
        if (!(continuation.getContext().get(kotlin.coroutines.d.k0) instanceof CoroutineDispatcher)) {
            Object state = ThreadContextSupport.updateThreadContext(coroutineContext, null);
            ThreadContextSupport.restoreThreadContext(coroutineContext, state);
            saveThreadContext(coroutineContext, state);
        }
    }

    @Override
    public final void afterResume(Object obj) {
        restoreThreadContext();
        Object result = Assertions.toResult(obj);
        Continuation continuation = this.continuation;
        CoroutineContext context = continuation.getContext();
        ThreadLocalCoroutine completion = null;
        Object oldValue = ThreadContextSupport.updateThreadContext(context, null);
        // With NO_THREAD_ELEMENTS the completion stays null, so the finally block restores the
        // context itself.
        if (oldValue != ThreadContextSupport.NO_THREAD_ELEMENTS) {
            completion = CoroutineContextSupport.updateUndispatchedCompletion(continuation, context, oldValue);
        }
        try {
            continuation.resumeWith(result);
            Unit unit = Unit.INSTANCE;
        } finally {
            if (completion == null || completion.canSkipRestore()) {
                ThreadContextSupport.restoreThreadContext(context, oldValue);
            }
        }
    }

    @Override
    public final void afterCompletionUndispatched() {
        restoreThreadContext();
    }

    /**
     * Returns false only when a snapshot was once saved and this thread's slot is now empty, and
     * it clears the slot in every case. Example: the flag is set and restoreThreadContext has
     * already cleared the slot, so this returns false and afterResume skips its own restore.
     */
    public final boolean canSkipRestore() {
        boolean z = this.threadLocalIsSet;
        boolean z2 = true;
        if (!z || this.threadLocal.get() != null) {
            z2 = false;
        }
        this.threadLocal.remove();
        return !z2;
    }

    /**
     * Applies this thread's saved snapshot, if one exists, then clears the slot so the snapshot is
     * applied at most once.
     */
    public final void restoreThreadContext() {
        if (this.threadLocalIsSet) {
            Pair pair = (Pair) this.threadLocal.get();
            if (pair != null) {
                ThreadContextSupport.restoreThreadContext((CoroutineContext) pair.d, pair.e);
            }
            this.threadLocal.remove();
        }
    }

    public final void saveThreadContext(CoroutineContext coroutineContext, Object obj) {
        this.threadLocalIsSet = true;
        this.threadLocal.set(new Pair(coroutineContext, obj));
    }
}
