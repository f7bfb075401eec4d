/*
 * Runnable that delivers a Surface to a ResultConsumer, wrapped in a SurfaceResult whose code is
 * picked from the kind given at construction. Constructing it does nothing; the consumer is called
 * only when run executes, on whatever thread runs it.
 */
package com.belretec.messenger.support;

import android.util.Range;
import android.view.Surface;

public final class SurfaceDispatch implements Runnable {

    public final int kind;
    public final ResultConsumer consumer;
    public final Surface surface;

    public SurfaceDispatch(ResultConsumer consumer, Surface surface, int kind) {
        this.kind = kind;
        this.consumer = consumer;
        this.surface = surface;
    }

    @Override
    public final void run() {
        ResultConsumer consumer = this.consumer;
        Surface surface = this.surface;
        // Hands the surface back with a result code that depends on the kind
        switch (this.kind) {
            // Kind 0 gives code 3; every other kind, such as 1 or 7, gives code 4.
            case 0: {
                Range range = SurfaceRequestInfo.DEFAULT_RANGE;
                consumer.accept(new SurfaceResult(3, surface));
                return;
            }
            default: {
                Range range = SurfaceRequestInfo.DEFAULT_RANGE;
                consumer.accept(new SurfaceResult(4, surface));
                return;
            }
        }
    }
}
