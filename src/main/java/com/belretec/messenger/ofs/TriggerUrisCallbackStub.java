/*
 * Binder stub for the trigger-URIs callback. onTransact handles only transaction code 2: it reads
 * a typed list of TriggerUriEntry, calls ParcelChecks.enforceNoDataAvail, then hands the list to
 * onTriggerUris.
 */
package com.belretec.messenger.ofs;

import android.os.Parcel;

import java.util.ArrayList;

public abstract class TriggerUrisCallbackStub extends BinderStub implements TriggerUrisCallback {
    public TriggerUrisCallbackStub() {
        super("com.google.android.gms.measurement.internal.ITriggerUrisCallback");
    }

    @Override // com.belretec.messenger.support.BinderStub
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        // Any other code returns false, reporting the transaction as not handled.
        if (i != 2) {
            return false;
        }
        ArrayList triggerUris = parcel.createTypedArrayList(TriggerUriEntry.CREATOR);
        ParcelChecks.enforceNoDataAvail(parcel);
        ((TriggerUrisCallbackImpl) this).onTriggerUris(triggerUris);
        return true;
    }
}
