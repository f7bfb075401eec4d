package com.belretec.messenger.support;

public final class ApiTaskHolder {
    public final CompletionSource completionSource;
    public final Client client;

    public ApiTaskHolder(Client client) {
        // Each holder gets its own completion source, created together with the holder.
        this.completionSource = new CompletionSource();
        this.client = client;
    }
}
