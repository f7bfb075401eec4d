/*
 * Runnable base that runs the subclass's execute and passes any Exception it throws to the
 * optional error handler instead of letting it leave run.
 */
package com.belretec.messenger.support;

public abstract class SafeRunnable implements Runnable {
    public final ErrorHandler callback;

    public SafeRunnable() {
        this.callback = null;
    }

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            ErrorHandler errorHandler = this.callback;
            if (errorHandler != null) {
                errorHandler.onError(e);
            }
        }
    }

    public SafeRunnable(ErrorHandler errorHandler) {
        this.callback = errorHandler;
    }
}
