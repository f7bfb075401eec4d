/*
 * Wraps a given IBinder as an IInterface; asBinder returns that same binder.
 */
package com.belretec.messenger.support;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderProxy2 implements IInterface {
    public final IBinder binder;

    public BinderProxy2(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
