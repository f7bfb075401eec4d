/*
 * Binder interface that receives a ResultParcel and may throw RemoteException across the process
 * boundary.
 */
package com.belretec.messenger.support;

import android.os.IInterface;
import android.os.RemoteException;

public interface ResultCallbackInterface extends IInterface {
    void reportResult(ResultParcel resultParcel) throws RemoteException;
}
