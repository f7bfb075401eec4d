/*
 * Binder interface that reports an operation's outcome as a Status through separate failure and
 * success callbacks.
 */
package com.belretec.messenger.support;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface StatusResultListener extends IInterface {
    void onFailure(Status status);

    void onSuccess(Status status);
}
