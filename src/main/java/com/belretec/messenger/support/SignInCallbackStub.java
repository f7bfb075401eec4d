/*
 * Binder stub that receives the result of a begin-sign-in call and settles the completion source
 * of the BeginSignInCallback it is cast to. Only transaction code 1 is handled; any other code
 * returns false.
 */
package com.belretec.messenger.support;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbackStub extends BinderStub implements IInterface {
    public SignInCallbackStub() {
        super("com.google.android.gms.auth.api.identity.internal.IBeginSignInCallback", 0);
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        if (i != 1) {
            return false;
        }
        // The reply is read in a fixed order, status then credential, and enforceNoDataAvail is
        // called once both are read.
        Status status = (Status) BinderUtils.createTyped(parcel, Status.CREATOR);
        Credential credential = (Credential) BinderUtils.createTyped(parcel, Credential.CREATOR);
        BinderUtils.enforceNoDataAvail(parcel);
        BeginSignInCallback callback = (BeginSignInCallback) this;
        boolean success = status.v();
        CompletionSource completionSource = callback.completionSource;
        // On success the credential becomes the task result. On failure the task gets a
        // ResolvableApiException when the status's i field is set, and a plain ApiException
        // otherwise.
        if (success) {
            completionSource.setResult(credential);
        } else {
            completionSource.setException(status.i != null ? new ResolvableApiException(status) : new ApiException(status));
        }
        return true;
    }
}
