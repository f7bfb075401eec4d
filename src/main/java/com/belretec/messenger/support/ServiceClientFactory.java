/*
 * Client builder whose buildClient never returns a client.
 */
package com.belretec.messenger.support;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public final class ServiceClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientConfig, Object obj, ConnectionCallbacks connectionCallback, OnConnectionFailedListener failureListener) {
        // Dereferences the options object first, so null throws NullPointerException; otherwise it
        // throws ClassCastException unconditionally.
        obj.getClass();
        throw new ClassCastException();
    }
}
