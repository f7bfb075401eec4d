/*
 * Runnable that, when run, wraps the stored runnable and ContentWrapper in a WrappedTask and
 * submits it to the owner's executor. The real work therefore happens on that executor, not on the
 * calling thread.
 */
package com.belretec.messenger.support;

public final class ExecutorTask implements Runnable {
    public final ContentWrapper wrapper;
    public final Runnable runnable;
    public final ExecutorOwner owner;
    public final int kind;

    public ExecutorTask(ExecutorOwner owner, Runnable runnable, ContentWrapper contentWrapper, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.runnable = runnable;
        this.wrapper = contentWrapper;
    }

    @Override
    public final void run() {
        // kind selects the WrappedTask mode: 0 maps to 0, 1 maps to 2, and any other value maps to
        // 1.
        switch (kind) {
            case 0:
                // getClass() throws NullPointerException on a null owner before anything is
                // queued.
                owner.getClass();
                ContentWrapper contentWrapper = wrapper;
                Runnable runnable = this.runnable;
                WrappedTask task = new WrappedTask(runnable, contentWrapper, 0);
                owner.executor.execute(task);
                return;
            case 1:
                owner.getClass();
                contentWrapper = wrapper;
                runnable = this.runnable;
                task = new WrappedTask(runnable, contentWrapper, 2);
                owner.executor.execute(task);
                return;
            default:
                owner.getClass();
                contentWrapper = wrapper;
                runnable = this.runnable;
                task = new WrappedTask(runnable, contentWrapper, 1);
                owner.executor.execute(task);
                return;
        }
    }
}
