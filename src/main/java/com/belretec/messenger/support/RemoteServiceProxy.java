/*
 * Client proxy over an IBinder. reportResult gets a request parcel from the base class, writes the
 * ResultParcel into it with BundleWriter and hands it to transactOneway. The constructor passes
 * its arguments unchanged to RemoteProxyBase.
 */
package com.belretec.messenger.support;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy extends RemoteProxyBase implements ResultCallbackInterface {
    @Override
    public final void reportResult(ResultParcel resultParcel) throws RemoteException {
        Parcel parcelNewRequestParcel = newRequestParcel();
        BundleWriter.writeTo(parcelNewRequestParcel, resultParcel);
        transactOneway(parcelNewRequestParcel);
    }

    public RemoteServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
