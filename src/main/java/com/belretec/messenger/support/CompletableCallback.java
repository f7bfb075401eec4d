/*
 * Bridges a Retrofit callback to a CompletableFuture. A transport failure completes the future
 * exceptionally with the throwable, and every received response is handed to
 * CompatHelpers.completeWith together with the future.
 */
package com.belretec.messenger.support;

import java.util.concurrent.CompletableFuture;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

public class CompletableCallback implements Callback {
    public final CompletableFuture future;

    public CompletableCallback(CallAdapter adapter, CompletableFuture future) {
        this.future = future;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        PlatformHelper.completeExceptionally(future, t);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        CompatHelpers.completeWith(future, response);
    }
}
