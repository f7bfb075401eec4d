/*
 * Receives binder callbacks for the logger callback interface and routes them to Java code. Each
 * incoming transaction is checked against the interface descriptor, its arguments are read from
 * the parcel with ParcelUtils, and it is then dispatched by transaction code. Only code 1 reaches
 * application code, by passing its Status to the owner's resultCallback. Codes 2 to 9 read their
 * arguments and then throw UnsupportedOperationException.
 */
package com.belretec.messenger.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public abstract class ClearcutCallbackStub extends Binder implements IInterface {

    /**
     * Registers this object under the descriptor, so getInterfaceDescriptor returns it for the
     * enforceInterface check and a local queryLocalInterface lookup returns this instance.
     */
    public ClearcutCallbackStub() {
        attachInterface(this, "com.google.android.gms.clearcut.internal.IClearcutLoggerCallbacks");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * Returns true only when the transaction was handled, which Binder reports back to the caller;
     * false means the code is unknown.
     */
    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        boolean zOnTransact;
        boolean z = false;
        // Codes up to 0xFFFFFF, the last user call code, carry an interface token that must match
        // the descriptor or enforceInterface throws; higher codes are system transactions left to
        // Binder.
        if (i <= 16777215) {
            parcel.enforceInterface(getInterfaceDescriptor());
            zOnTransact = false;
        } else {
            zOnTransact = super.onTransact(i, parcel, parcel2, i2);
        }
        if (zOnTransact) {
            return true;
        }
        switch (i) {
            // This cast only succeeds when the concrete subclass is an OwnerWrapper, so code 1
            // depends on that subclass.
            case 1:
                Status status = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                ((OwnerWrapper) this).resultCallback.onResult(status);
                z = true;
                break;
            // Each of these cases still reads its arguments in order before throwing, so the
            // parcel is consumed as the caller wrote it.
            case 2:
                Status status2 = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                throw new UnsupportedOperationException();
            case 3:
                Status status3 = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                parcel.readLong();
                throw new UnsupportedOperationException();
            case 4:
                Status status4 = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                throw new UnsupportedOperationException();
            case 5:
                Status status5 = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                parcel.readLong();
                throw new UnsupportedOperationException();
            case 6:
                Status status6 = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                parcel.createTypedArray(ClearcutEvent.CREATOR);
                throw new UnsupportedOperationException();
            case 7:
                DataHolder dataHolder = (DataHolder) ParcelUtils.readParcelable(parcel, DataHolder.CREATOR);
                throw new UnsupportedOperationException();
            case 8:
                Status status7 = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                ClearcutRecord clearcutRecord = (ClearcutRecord) ParcelUtils.readParcelable(parcel, ClearcutRecord.CREATOR);
                throw new UnsupportedOperationException();
            case 9:
                Status status8 = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                ClearcutRecord clearcutRecord2 = (ClearcutRecord) ParcelUtils.readParcelable(parcel, ClearcutRecord.CREATOR);
                throw new UnsupportedOperationException();
            // Unknown codes fall through with z still false.
            default:
                break;
        }
        return z;
    }
}
