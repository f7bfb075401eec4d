/*
 * Throwable that carries a message and a kind. Its fillInStackTrace returns itself without calling
 * the superclass, so no stack trace is captured when it is created. The two kinds differ only in
 * which synchronized helper runs first.
 */
package com.belretec.messenger.support;

public final class ThrowableHolder extends Throwable {
    public final int kind;

    public ThrowableHolder(String str, int kind) {
        super(str);
        this.kind = kind;
    }

    private final synchronized Throwable asThrowable() {
        return this;
    }

    private final synchronized Throwable asLockedThrowable() {
        return this;
    }

    @Override
    public final Throwable fillInStackTrace() {
        switch (this.kind) {
            case 0:
                asThrowable();
                return this;
            default:
                asLockedThrowable();
                return this;
        }
    }
}
