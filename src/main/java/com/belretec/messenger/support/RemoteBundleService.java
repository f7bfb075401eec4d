/*
 * Binder interface for a remote call that sends one Bundle and returns a Bundle.
 */
package com.belretec.messenger.support;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteBundleService extends IInterface {
    Bundle callBundle(Bundle bundle) throws RemoteException;
}
