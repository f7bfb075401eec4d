package com.belretec.messenger.support;

public interface EventListener3 {
    void onEvent(ClientConnection clientConnection, TaskCompletionSource taskCompletionSource);
}
