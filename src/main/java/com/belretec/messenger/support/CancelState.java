/*
 * Immutable cancellation status: a flag plus an optional CancellationException cause, with two
 * shared instances that carry no cause.
 */
package com.belretec.messenger.support;

import java.util.concurrent.CancellationException;

public final class CancelState {
    public static CancelState NOT_CANCELLING;
    public static CancelState CANCELLING;
    public final boolean cancelling;
    public final CancellationException cause;

    public CancelState(boolean cancelling, CancellationException cause) {
        this.cancelling = cancelling;
        this.cause = cause;
    }

    static {
        // The shared constants are built only when FutureSettings.generateCancellationCauses is
        // false; otherwise both stay null.
        if (!FutureSettings.generateCancellationCauses) {
            NOT_CANCELLING = new CancelState(false, null);
            CANCELLING = new CancelState(true, null);
        } else {
            NOT_CANCELLING = null;
            CANCELLING = null;
        }
    }
}
