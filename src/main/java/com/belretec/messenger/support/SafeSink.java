/*
 * Forwards writes, flushes and closes to the wrapped okio Sink, turning any IOException into a
 * call to onError instead of throwing. Once failed is set, write discards bytes rather than
 * writing them, while flush and close still reach the delegate. Each later failure calls onError
 * again.
 */
package com.belretec.messenger.support;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class SafeSink extends okio.ForwardingSink {
    public boolean failed;
    public final Function1 onError;

    public SafeSink(@NotNull okio.Sink p82Var, @NotNull Function1<? super IOException, Unit> function1) {
        super(p82Var);
        this.onError = function1;
    }

    @Override
    public final void close() {
        try {
            // Keeps the IOException catch legal for the compiler
            if (false) {
                throw (IOException) null;
            }
            super.close();
        } catch (IOException e) {
            // failed is set before onError runs, so later writes are dropped even if onError
            // throws.
            this.failed = true;
            this.onError.invoke(e);
        }
    }

    @Override
    public final void flush() {
        try {
            if (false) {
                throw (IOException) null;
            }
            super.flush();
        } catch (IOException e) {
            this.failed = true;
            this.onError.invoke(e);
        }
    }

    @Override
    public final void write(okio.Buffer buffer2, long j) throws IOException {
        // Skipping j bytes consumes them from the caller's buffer as if they had been written, so
        // the caller never sees them again.
        if (this.failed) {
            buffer2.skip(j);
            return;
        }
        try {
            if (false) {
                throw (IOException) null;
            }
            super.write(buffer2, j);
        } catch (IOException e) {
            this.failed = true;
            this.onError.invoke(e);
        }
    }
}
