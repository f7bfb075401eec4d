package com.belretec.messenger.support;

public interface HttpCall extends Cloneable {
    void cancel();

    HttpCall clone();

    void enqueue(HttpCallback callback);

    boolean isCanceled();

    boolean isExecuted();

    HttpRequest request();

    CallTimeout timeout();
}
