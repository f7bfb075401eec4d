/*
 * Callback that receives a ClientConnection together with a Play services TaskCompletionSource.
 */
package com.belretec.messenger.support;

import com.google.android.gms.tasks.TaskCompletionSource;

public interface EventListener3 {
    void onEvent(ClientConnection clientConnection, TaskCompletionSource taskCompletionSource);
}
