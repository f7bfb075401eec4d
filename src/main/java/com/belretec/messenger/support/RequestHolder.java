/*
 * Implements RequestSource by holding one RequestData, fixed at construction and readable by
 * anyone.
 */
package com.belretec.messenger.support;

import org.jetbrains.annotations.NotNull;

public final class RequestHolder implements RequestSource {
    public final RequestData request;

    public RequestHolder(@NotNull RequestData request) {
        this.request = request;
    }
}
