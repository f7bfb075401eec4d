package com.belretec.messenger.support;

import android.content.Context;
import android.os.Looper;

public final class ServiceClientFactory extends ApiSpec.ClientFactory {
    @Override
    public final RemoteClient createClient(Context context, Looper looper, ClientConfig clientConfig, Object obj, ConnectionCallback connectionCallback, ConnectionFailureListener failureListener) {
        obj.getClass();
        throw new ClassCastException();
    }
}
