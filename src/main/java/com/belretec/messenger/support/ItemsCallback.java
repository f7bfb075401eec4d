/*
 * Binder interface for delivering a list of items, which may throw RemoteException.
 */
package com.belretec.messenger.support;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface ItemsCallback extends IInterface {
    void onItemsReceived(final List p0) throws RemoteException;
}
