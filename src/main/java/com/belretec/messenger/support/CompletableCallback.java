package com.belretec.messenger.support;

import java.util.concurrent.CompletableFuture;

public class CompletableCallback implements ResultCallback {
    public final CompletableFuture future;

    /**
     * The adapter is not kept; only the future is completed, exceptionally on failure or from the
     * response.
     */
    public CompletableCallback(FutureCallAdapter adapter, CompletableFuture future) {
        this.future = future;
    }

    @Override
    public final void onFailure(RemoteCall call, Throwable t) {
        PlatformHelper.completeExceptionally(future, t);
    }

    @Override
    public final void onResponse(RemoteCall call, CallResponse response) {
        CompatHelpers.completeWith(future, response);
    }
}
