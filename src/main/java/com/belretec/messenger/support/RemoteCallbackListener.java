package com.belretec.messenger.support;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface. onNotified can throw RemoteException when the call across processes fails.
 */
public interface RemoteCallbackListener extends IInterface {
    void onNotified() throws RemoteException;
}
