/*
 * Pairs an API client with a new task completion source, so the task tied to that client can later
 * be completed or failed.
 */
package com.belretec.messenger.support;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.api.Api;

public final class ApiTaskHolder {
    public final TaskCompletionSource completionSource;
    public final Api.Client client;

    public ApiTaskHolder(Api.Client client) {
        this.completionSource = new TaskCompletionSource();
        this.client = client;
    }
}
