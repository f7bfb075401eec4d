/*
 * Contract for one cancellable HTTP call built on OkHttp types: asynchronous enqueue with a
 * Callback, access to the request and timeout, state checks, and cloning.
 */
package com.belretec.messenger.support;

import okhttp3.Callback;
import okhttp3.Request;
import okio.Timeout;

public interface HttpCall extends Cloneable {
    void cancel();

    HttpCall clone();

    void enqueue(Callback callback);

    boolean isCanceled();

    boolean isExecuted();

    Request request();

    Timeout timeout();
}
