/*
 * No-argument function with two actions on a ConnectionHolder, chosen by kind. Kind 0 asks the
 * holder's moshi for a WsEventDto adapter with EmptyOptions and returns it. Any other kind closes
 * the current WebSocket, if there is one, and clears the reference.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import okhttp3.WebSocket;

import com.belretec.messenger.network.entity.event.WsEventDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SocketLifecycleLambda extends Lambda implements Function0 {
    public final int kind;

    public final ConnectionHolder connection;

    public SocketLifecycleLambda(ConnectionHolder connectionHolder, int i) {
        super(0);
        this.kind = i;
        this.connection = connectionHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.connection.moshi.adapterFor(WsEventDto.class, EmptyOptions.INSTANCE);
            default:
                WebSocket webSocket = this.connection.webSocket;
                if (webSocket != null) {
                    // 1000 is the WebSocket normal-closure status code, sent here with no reason
                    // text.
                    webSocket.close(1000, null);
                }
                // Cleared even when no socket was open, so a repeated call finds null and only
                // stores null again.
                this.connection.webSocket = null;
                return Unit.INSTANCE;
        }
    }
}
