/*
 * Immutable pair of a Context and the Looper for its connections, both fixed at construction and
 * exposed as public final fields.
 */
package com.belretec.messenger.support;

import android.content.Context;
import android.os.Looper;

/**
 * The shared service-connection supervisor: the application context and the looper its connections run on.
 */
public final class ConnectionSupervisor {
    public final Context context;
    public final Looper looper;

    public ConnectionSupervisor(Context context, Looper looper) {
        this.context = context;
        this.looper = looper;
    }
}
