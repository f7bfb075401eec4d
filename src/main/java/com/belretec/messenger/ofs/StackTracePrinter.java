/*
 * Error handler whose onError prints the exception's stack trace to standard error. The value
 * stored in kind is switched on, and 0 and every other value both print the trace.
 */
package com.belretec.messenger.ofs;

import com.belretec.messenger.support.HashCombiner;

public final class StackTracePrinter extends HashCombiner {
    public final int kind;

    public StackTracePrinter(int i) {
        this.kind = i;
    }

    @Override // com.belretec.messenger.support.HashCombiner
    public final void onError(Exception exc) {
        switch (this.kind) {
            case 0:
                exc.printStackTrace();
                return;
            default:
                exc.printStackTrace();
                return;
        }
    }
}
