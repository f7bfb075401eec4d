/*
 * Binder proxy that sends a Bundle to the install referrer service in one transaction. It returns
 * the Bundle from the reply, or null when the reply marks it absent.
 */
package com.belretec.messenger.support;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class InstallReferrerProxy implements RemoteBundleService, IInterface {
    public final IBinder remote;

    public InstallReferrerProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override // com.belretec.messenger.support.RemoteBundleService
    public final Bundle callBundle(Bundle bundle) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        parcelObtain.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        int i = ParcelHelper.flag;
        // A leading 1 marks the Bundle as present. The reply follows the same convention, where a
        // leading 0 means null.
        parcelObtain.writeInt(1);
        bundle.writeToParcel(parcelObtain, 0);
        Parcel parcelObtain2 = Parcel.obtain();
        try {
            // Transaction code 1 with flags 0 makes this a two-way call that waits for the reply.
            // readException rethrows any exception the service wrote into the reply.
            this.remote.transact(1, parcelObtain, parcelObtain2, 0);
            parcelObtain2.readException();
        } catch (RuntimeException e) {
            parcelObtain2.recycle();
            throw e;
        } finally {
            parcelObtain.recycle();
        }
        Bundle bundle2 = parcelObtain2.readInt() == 0 ? null : (Bundle) Bundle.CREATOR.createFromParcel(parcelObtain2);
        parcelObtain2.recycle();
        return bundle2;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }
}
