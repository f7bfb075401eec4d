/*
 * Takes the fetch state straight from its source, then, once the state is ready, starts a fetch
 * and attaches a FutureListener that passes its completion to a StateCallback.
 */
package com.belretec.messenger.support;

public final class ResultFetcher extends BaseResultFetcher {
    @Override
    public final FetchState resolveState(StateSource source) {
        return source.currentState();
    }

    @Override
    public final void onStateReady(FetchState state) {
        ListenableFuture future = startFetch(state);
        StateCallback callback = new StateCallback(state, 29);
        future.addListener(new FutureListener(0, future, callback), EmptyArrays.executor());
    }

    @Override
    public final void release() {
    }
}
