/*
 * Runnable that holds an HTTP request observer, a request id and a serializable payload, and when
 * run passes them to one of two static methods on the HTTP client, chosen by an int kind fixed at
 * construction.
 */
package com.belretec.messenger.support;

import com.mapbox.common.HttpRequestError;
import com.mapbox.common.http_backend.RequestObserver;
import com.mapbox.common.module.MapboxHttpClient;

import java.io.Serializable;

public final class ObserverCallbackTask implements Runnable {

    public final int kind;

    public final RequestObserver observer;
    public final long requestId;
    public final Serializable payload;

    public ObserverCallbackTask(RequestObserver requestObserver, long requestId, Serializable serializable, int kind) {
        this.kind = kind;
        this.observer = requestObserver;
        this.requestId = requestId;
        this.payload = serializable;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 casts the payload to HttpRequestError; any other kind casts it to
                // Exception, so a mismatched payload throws ClassCastException.
                MapboxHttpClient.e(this.observer, this.requestId, (HttpRequestError) this.payload);
                return;
            default:
                MapboxHttpClient.c(this.observer, this.requestId, (Exception) this.payload);
                return;
        }
    }
}
