package com.belretec.messenger.support;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ApiTaskHolder {
    public final TaskCompletionSource completionSource;
    public final Client client;

    public ApiTaskHolder(Client client) {
        // Each holder gets its own completion source, created together with the holder.
        this.completionSource = new TaskCompletionSource();
        this.client = client;
    }
}
